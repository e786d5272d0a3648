/*
 * Refreshes the menu fragment's information each time the sliding menu opens, through the static
 * menu fragment held by MainActivity.
 */
package unnamed;

import com.slidingmenu.lib.SlidingMenu;

import vn.belrotro.bigoclip.MainActivity;

public final class MenuOpenedListener implements SlidingMenu.OnOpenListener {
    final MainActivity activity;

    public MenuOpenedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOpen() {
        MainActivity.getMenuFragment().initInfor();
    }
}
