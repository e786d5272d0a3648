package unnamed;

import vn.belrotro.bigoclip.VideoPlayerActivity;

/**
 * Hides the controls after a fixed 5000 ms pause by starting their animation.
 */
public final class DelayedAnimationStarter
  implements Runnable
{
  final VideoPlayerActivity activity;
  private final int delayMillis;

  public DelayedAnimationStarter(VideoPlayerActivity activity)
  {
    this.activity = activity;
    this.delayMillis = 5000;
  }

  public final void run()
  {
    try
    {
      // wait on this background thread, then start the animation on the UI thread
      Thread.sleep(this.delayMillis);
      this.activity.runOnUiThread(new AnimationStartRunnable(this));
    }
    catch (InterruptedException e)
    {
      // If interrupted during the wait, the animation never starts.
      e.printStackTrace();
    }
  }
}
