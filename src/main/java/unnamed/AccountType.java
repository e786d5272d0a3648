/*
 * Gson type token that captures ServiceResult<Account> so parsing keeps the generic argument; the
 * stored screen is never read here.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import vn.belrotro.bigoclip.FlashScreen;
import vn.belrotro.bigoclip.model.Account;
import vn.belrotro.bigoclip.service.ServiceResult;

public final class AccountType extends TypeToken<ServiceResult<Account>> {
    final FlashScreen screen;

    public AccountType(FlashScreen screen) {
        this.screen = screen;
    }
}
