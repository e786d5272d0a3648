/*
 * Runs the menu fragment's account action for the clicked view, chosen by its id. The avatar or
 * account text opens a login dialog when Constraint.account.msisdn is null or empty. The account
 * button sets the app's logout status to 1 and clears the saved phone number and password. Any
 * other id does nothing.
 */
package unnamed;

import android.view.View;

import vn.belrotro.bigoclip.R;
import vn.belrotro.bigoclip.contraints.Constraint;
import vn.belrotro.bigoclip.fragment.MenuFragment;
import vn.belrotro.bigoclip.popup.LoginDialog;
import vn.belrotro.bigoclip.util.SettingHelper;
import vn.belrotro.bigoclip.util.Utils;

public final class MenuActionRunnable
  implements Runnable
{
  final MenuFragment fragment;
  /**
   * Only its id is read; the view is chosen at construction, so run acts on whatever id that view
   * has when it executes.
   */
  private final View view;

  public MenuActionRunnable(MenuFragment fragment, View view)
  {
    this.fragment = fragment;
    this.view = view;
  }

  public final void run()
  {
    switch (this.view.getId())
    {
    case R.id.avatar_account:
    case R.id.txt_account:
      // ask for login when no account is signed in
      if (Utils.isNullOrEmpty(Constraint.account.msisdn))
        new LoginDialog(MenuFragment.getHostActivity(this.fragment).getLayoutInflater(), new InitInforPopupListener(this)).dialog.show();
      break;
    case R.id.btn_account:
      // log out and forget the stored credentials
      Utils.getMyApplication(MenuFragment.getHostActivity(this.fragment)).setLogoutStatus(1);
      // Both stored credentials are overwritten with empty strings rather than removed.
      SettingHelper.putString(MenuFragment.getHostActivity(this.fragment), "phoneNumber", "");
      SettingHelper.putString(MenuFragment.getHostActivity(this.fragment), "password", "");
      break;
    default:
      break;
    }
  }
}
