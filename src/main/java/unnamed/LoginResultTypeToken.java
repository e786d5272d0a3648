/*
 * Gson type token for a ServiceResult with a wildcard payload, keeping the LoginDialog passed to
 * its constructor.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import vn.belrotro.bigoclip.popup.LoginDialog;
import vn.belrotro.bigoclip.service.ServiceResult;

public final class LoginResultTypeToken extends TypeToken<ServiceResult<?>>
{
  final LoginDialog dialog;

  public LoginResultTypeToken(LoginDialog dialog)
  {
    this.dialog = dialog;
  }
}
