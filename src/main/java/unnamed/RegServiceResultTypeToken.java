/*
 * Gson type token for a ServiceResult with a wildcard payload, keeping the RegServiceDialog passed
 * to its constructor.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import vn.belrotro.bigoclip.popup.RegServiceDialog;
import vn.belrotro.bigoclip.service.ServiceResult;

public final class RegServiceResultTypeToken extends TypeToken<ServiceResult<?>>
{
  final RegServiceDialog dialog;

  public RegServiceResultTypeToken(RegServiceDialog dialog)
  {
    this.dialog = dialog;
  }
}
