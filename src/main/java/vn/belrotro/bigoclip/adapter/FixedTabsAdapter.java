/*
 * Builds the tab views for a pager's tab strip: each getView call inflates a new tab_fixed
 * TextView through the activity's inflater and labels it with the title at that position.
 */
package vn.belrotro.bigoclip.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.viewpaper.extensions.TabsAdapter;

import vn.belrotro.bigoclip.R;

/**
 * One tab per title, in the order of the pager's pages.
 */
public class FixedTabsAdapter implements TabsAdapter {

	private Activity activity;

	private String[] titles;

	public FixedTabsAdapter(Activity activity, String[] titles) {
		this.activity = activity;
		this.titles = titles;
	}

	@Override
	public View getView(int position) {
		TextView tab = (TextView) activity.getLayoutInflater().inflate(R.layout.tab_fixed, null);
		// position must be below titles.length, or the array access throws.
		tab.setText(titles[position]);
		return tab;
	}
}
