/*
 * Gson type token capturing ServiceResult<ApplicationInfor>, so the parser keeps the generic
 * argument that erasure would drop; screen is only stored.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import vn.belrotro.bigoclip.FlashScreen;
import vn.belrotro.bigoclip.model.ApplicationInfor;
import vn.belrotro.bigoclip.service.ServiceResult;

public final class AppInforType extends TypeToken<ServiceResult<ApplicationInfor>> {
    final FlashScreen screen;

    public AppInforType(FlashScreen screen) {
        this.screen = screen;
    }
}
