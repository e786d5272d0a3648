package unnamed;

import vn.belrotro.bigoclip.popup.LoginDialog;
import vn.belrotro.bigoclip.popup.PopupListener;

/**
 * Shows the login dialog again only when the popup reports success.
 */
public final class LoginDialogRetryListener
  implements PopupListener
{
  final LoginDialog dialog;

  public LoginDialogRetryListener(LoginDialog dialog)
  {
    this.dialog = dialog;
  }

  public final void ClosePopupListener(boolean success)
  {
    if (success)
      this.dialog.dialog.show();
  }
}
