/*
 * Shows a long toast of the stored message in the video player activity each time it runs, like
 * ActivityToastRunnable but typed to that activity.
 */
package unnamed;

import android.widget.Toast;

import vn.belrotro.bigoclip.VideoPlayerActivity;

public final class ToastMessageRunnable
  implements Runnable
{
  final VideoPlayerActivity activity;
  private final String message;

  public ToastMessageRunnable(VideoPlayerActivity activity, String message)
  {
    this.activity = activity;
    this.message = message;
  }

  public final void run()
  {
    Toast.makeText(this.activity, this.message, Toast.LENGTH_LONG).show();
  }
}
