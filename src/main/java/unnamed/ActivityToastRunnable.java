/*
 * Wraps a long-duration toast of a fixed message for a given activity as a Runnable, so anything
 * that accepts Runnables can show it later.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

public final class ActivityToastRunnable
  implements Runnable
{
  private final Activity activity;
  private final String message;

  public ActivityToastRunnable(Activity activity, String message)
  {
    this.activity = activity;
    this.message = message;
  }

  public final void run()
  {
    Toast.makeText(this.activity, this.message, Toast.LENGTH_LONG).show();
  }
}
