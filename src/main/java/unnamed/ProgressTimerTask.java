/*
 * Each timer tick, which runs on the Timer's own thread, posts a ProgressUpdateRunnable to the
 * player's UI thread to refresh the seek bar.
 */
package unnamed;

import java.util.TimerTask;

import vn.belrotro.bigoclip.VideoPlayerActivity;

public final class ProgressTimerTask extends TimerTask
{
  final VideoPlayerActivity activity;

  public ProgressTimerTask(VideoPlayerActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    this.activity.runOnUiThread(new ProgressUpdateRunnable(this));
  }
}
