/*
 * Gson type token for a ServiceResult with a wildcard payload, keeping the ForgetPasswordDialog
 * passed to its constructor.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import vn.belrotro.bigoclip.popup.ForgetPasswordDialog;
import vn.belrotro.bigoclip.service.ServiceResult;

public final class ForgetPasswordTypeToken extends TypeToken<ServiceResult<?>>
{
  final ForgetPasswordDialog dialog;

  public ForgetPasswordTypeToken(ForgetPasswordDialog dialog)
  {
    this.dialog = dialog;
  }
}
