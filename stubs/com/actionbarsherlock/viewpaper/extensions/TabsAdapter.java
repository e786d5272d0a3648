package com.actionbarsherlock.viewpaper.extensions;

import android.view.View;

/**
 * Stand-in for the tabs extension's adapter (not served): gives FixedTabsView the tab view of each
 * pager page.
 */
public interface TabsAdapter {

	View getView(int position);
}
