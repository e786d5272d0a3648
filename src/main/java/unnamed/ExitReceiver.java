/*
 * Broadcast receiver tied to a FlashScreen that ignores every broadcast it gets; the screen
 * reference is kept but never used.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import vn.belrotro.bigoclip.FlashScreen;

public final class ExitReceiver extends BroadcastReceiver {
    final FlashScreen screen;

    public ExitReceiver(FlashScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // No-op
    }
}
