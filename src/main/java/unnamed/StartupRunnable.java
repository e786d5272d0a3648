/*
 * Task that reports a device id to the flash screen, always passing the fixed value "9999".
 */
package unnamed;

import vn.belrotro.bigoclip.FlashScreen;

public final class StartupRunnable implements Runnable {
    final FlashScreen screen;

    public StartupRunnable(FlashScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        FlashScreen.onDeviceIdLoaded(screen, "9999");
    }
}
