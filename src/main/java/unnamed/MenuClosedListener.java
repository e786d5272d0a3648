/*
 * When the sliding menu finishes closing after a logout, requests the app exit and finishes the
 * main activity.
 */
package unnamed;

import com.slidingmenu.lib.SlidingMenu;

import vn.belrotro.bigoclip.MainActivity;
import vn.belrotro.bigoclip.MyAppApplication;

public final class MenuClosedListener implements SlidingMenu.OnClosedListener {
    final MainActivity activity;

    public MenuClosedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClosed() {
        // A logout status of exactly 1 is the only value that acts; any other status leaves the
        // activity open.
        if (((MyAppApplication) activity.getApplicationContext()).getLogoutStatus() == 1) {
            MainActivity.requestExit(activity);
            activity.finish();
        }
    }
}
