/*
 * Dismisses the confirm dialog and finishes the activity behind it; the inflater's context must be
 * an Activity or the cast throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import vn.belrotro.bigoclip.popup.ConfirmDialog;

public final class ConfirmExitListener
  implements View.OnClickListener
{
  final ConfirmDialog dialog;

  public ConfirmExitListener(ConfirmDialog dialog)
  {
    this.dialog = dialog;
  }

  public final void onClick(View view)
  {
    this.dialog.dialog.dismiss();
    ((Activity)this.dialog.inflater.getContext()).finish();
  }
}
