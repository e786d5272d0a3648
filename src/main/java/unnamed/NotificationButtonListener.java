/*
 * On click, dismisses the notification dialog first and then forwards the click to the dialog's
 * listener through onDialogButtonClick.
 */
package unnamed;

import android.view.View;

import vn.belrotro.bigoclip.popup.NotificationDialog;

public final class NotificationButtonListener
  implements View.OnClickListener
{
  final NotificationDialog dialog;

  public NotificationButtonListener(NotificationDialog dialog)
  {
    this.dialog = dialog;
  }

  public final void onClick(View view)
  {
    this.dialog.dialog.dismiss();
    NotificationDialog.getListener(this.dialog).onDialogButtonClick();
  }
}
