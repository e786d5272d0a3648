/*
 * Gson type token for ServiceResult with a wildcard argument, keeping the parser's target generic;
 * the screen field is only stored.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import vn.belrotro.bigoclip.FlashScreen;
import vn.belrotro.bigoclip.service.ServiceResult;

public final class ServiceResultType extends TypeToken<ServiceResult<?>> {
    final FlashScreen screen;

    public ServiceResultType(FlashScreen screen) {
        this.screen = screen;
    }
}
