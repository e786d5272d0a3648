/*
 * Starts the player's controls animation on its controls layout; DelayedAnimationStarter hands an
 * instance to runOnUiThread after its sleep finishes.
 */
package unnamed;

import vn.belrotro.bigoclip.VideoPlayerActivity;

final class AnimationStartRunnable
  implements Runnable
{
  final DelayedAnimationStarter starter;

  AnimationStartRunnable(DelayedAnimationStarter starter)
  {
    this.starter = starter;
  }

  public final void run()
  {
    VideoPlayerActivity.getControlsLayout(this.starter.activity).startAnimation(VideoPlayerActivity.getControlsAnimation(this.starter.activity));
  }
}
