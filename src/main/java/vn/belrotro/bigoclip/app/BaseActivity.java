package vn.belrotro.bigoclip.app;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;

import unnamed.FinishClickListener;

import vn.belrotro.bigoclip.R;

/**
 * An activity whose action bar holds a back icon that closes it, a title and a search icon.
 * Subclasses fill titleBar and set their own listener on imgSearch.
 */
public class BaseActivity extends SherlockFragmentActivity {

	protected TextView titleBar;

	protected ImageView imgSearch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Setting only DISPLAY_SHOW_CUSTOM clears the other options, which hides the home icon and
		// the default title.
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.base_action_bar);
		View customView = getSupportActionBar().getCustomView();
		ImageView imgBack = (ImageView) customView.findViewById(R.id.imgBack);
		imgBack.setOnClickListener(new FinishClickListener(this));
		// These fields are set only after super.onCreate, so subclasses may read them only after
		// calling super.onCreate.
		titleBar = (TextView) customView.findViewById(R.id.titleBar);
		imgSearch = (ImageView) customView.findViewById(R.id.imgSearch);
	}
}
