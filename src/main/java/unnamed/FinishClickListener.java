/*
 * Finishes the held BaseActivity whenever the view it is attached to is clicked; the clicked view
 * is ignored.
 */
package unnamed;

import android.view.View;

import vn.belrotro.bigoclip.app.BaseActivity;

public final class FinishClickListener
  implements View.OnClickListener
{
  final BaseActivity activity;

  public FinishClickListener(BaseActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    this.activity.finish();
  }
}
