/*
 * Sets the seek bar to the media player's current position in whole seconds, so 65500 ms becomes
 * 65. Any exception from the lookup or update is swallowed, and that tick is skipped.
 */
package unnamed;

import vn.belrotro.bigoclip.VideoPlayerActivity;

final class ProgressUpdateRunnable
  implements Runnable
{
  final ProgressTimerTask task;

  ProgressUpdateRunnable(ProgressTimerTask task)
  {
    this.task = task;
  }

  public final void run()
  {
    try
    {
      // progress is kept in seconds
      VideoPlayerActivity.getSeekBar(this.task.activity).setProgress(VideoPlayerActivity.getMediaPlayer(this.task.activity).getCurrentPosition() / 1000);
    }
    catch (Exception e)
    {
    }
  }
}
