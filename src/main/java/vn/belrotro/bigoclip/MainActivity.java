/*
 * Hosts the main screen: a sliding side menu holding a MenuFragment, three fixed tabs bound to a
 * ViewPager, a custom action bar, and a hidden bottom search bar. Action-bar clicks open or close
 * the search bar or the menu, and a submitted keyword starts ListFragmentActivity. The menu
 * fragment and SlidingMenu are kept in static fields for other classes to reach. Exiting takes two
 * back presses within two seconds, which sets exitRequested so that onDestroy calls Utils.killApp.
 */
package vn.belrotro.bigoclip;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.viewpaper.extensions.FixedTabsView;
import com.slidingmenu.lib.SlidingMenu;

import unnamed.MenuClosedListener;
import unnamed.MenuOpenedListener;

import vn.belrotro.bigoclip.adapter.FixedTabsAdapter;
import vn.belrotro.bigoclip.adapter.ViewPagerAdapter;
import vn.belrotro.bigoclip.app.SlidingSherlockFragmentActivity;
import vn.belrotro.bigoclip.fragment.MenuFragment;
import vn.belrotro.bigoclip.util.Anim;
import vn.belrotro.bigoclip.util.LogUtil;
import vn.belrotro.bigoclip.util.MessageBox;
import vn.belrotro.bigoclip.util.Utils;

public class MainActivity extends SlidingSherlockFragmentActivity implements
		View.OnClickListener, TextView.OnEditorActionListener {
	public static final String LOG_TAG = MainActivity.class.getSimpleName();
	private FixedTabsView tabsView;
	private ViewPager viewPager;
	/**
	 * Static, so it survives activity recreation; it starts at 0, so the first press never counts
	 * as a double press.
	 */
	private static long lastBackPressTime;
	/**
	 * Static fields are null until onCreate has run, so the static getters return null before
	 * then.
	 */
	private static MenuFragment menuFragment;
	private boolean exitRequested;

	private static SlidingMenu slidingMenu;
	private TextView titleView;
	private ImageView searchIcon;
	private boolean firstResume = true;
	private int tabIndex = 0;

	private String query = "";
	private EditText searchEdit;

	/**
	 * Makes the next onDestroy call Utils.killApp(true).
	 */
	public static void requestExit(MainActivity activity) {
		activity.exitRequested = true;
	}

	public static MenuFragment getMenuFragment() {
		return MainActivity.menuFragment;
	}

	public static SlidingMenu getMySlidingMenu() {
		return slidingMenu;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The behind view must be set first, because the transaction below puts the fragment into
		// its menu_frame container.
		setBehindContentView(R.layout.menu_frame);
		FragmentTransaction t = this.getSupportFragmentManager()
				.beginTransaction();
		menuFragment = new MenuFragment();
		t.replace(R.id.menu_frame, menuFragment);
		t.commit();

		// customize the SlidingMenu
		slidingMenu = getSlidingMenu();
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset2);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		slidingMenu.setFadeDegree(0.35f);
		setSlidingActionBarEnabled(true);
		// All findViewById calls below, and setSearchLayout, need this layout to be set first.
		setContentView(R.layout.fragment_main);

		tabsView = (FixedTabsView) findViewById(R.id.fixed_tabs);
		viewPager = (ViewPager) findViewById(R.id.view_pager);

		ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(
				getSupportFragmentManager(), "", null);
		viewPager.setAdapter(viewPagerAdapter);

		// Three tab titles: hot, new uploads and popular, in the order the ViewPager pages are
		// bound.
		FixedTabsAdapter tabsAdapter = new FixedTabsAdapter(this, new String[] {
				getString(R.string.hot), getString(R.string.newupload),
				getString(R.string.popular) });
		tabsView.setAdapter(tabsAdapter);
		tabsView.setViewPager(viewPager);

		slidingMenu.setOnClosedListener(new MenuClosedListener(this));
		slidingMenu.setOnOpenListener(new MenuOpenedListener(this));

		// customize the ActionBar

		getSupportActionBar().setDisplayOptions(
				ActionBar.DISPLAY_SHOW_CUSTOM);

		getSupportActionBar().setCustomView(R.layout.custom_action_bar);

		ImageView logoView = (ImageView) getSupportActionBar().getCustomView()
				.findViewById(R.id.actionbar_logo_left);
		logoView.setImageResource(R.drawable.bigoclip_icon);
		logoView.setOnClickListener(this);

		titleView = (TextView) getSupportActionBar().getCustomView()
				.findViewById(R.id.actionbar_title_left);
		titleView.setOnClickListener(this);

		// set behaviour of the search button
		searchIcon = (ImageView) getSupportActionBar().getCustomView()
				.findViewById(R.id.actionbar_search);
		searchIcon.setOnClickListener(this);

		View info = getSupportActionBar().getCustomView()
				.findViewById(R.id.actionbar_info);
		info.setOnClickListener(this);

		// Must run before the first onPause, because showSearchBox uses the searchEdit field that
		// this method assigns.
		setSearchLayout();

	}

	protected void onResume() {
		super.onResume();
		if (firstResume) {
			firstResume = false;
		}
	}

	protected void onPause() {
		super.onPause();
		// Closes the search bar and hides the keyboard whenever the activity leaves the
		// foreground.
		showSearchBox(false);
	}

	/**
	 * Both the home item and item id 0 toggle the side menu; only then is true returned, and every
	 * other item is left unhandled.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		LogUtil.debug(LOG_TAG, item.getItemId());
		boolean flag = false;
		switch (item.getItemId()) {
		case android.R.id.home:
		case 0:
			toggle();
			flag = true;
			break;
		default:
			break;
		}
		return flag;
	}

	public void setSearchLayout() {
		LinearLayout layout = (LinearLayout) findViewById(R.id.bottomsearchlayout);
		// The search bar starts hidden; onClick reads this GONE state to decide whether to show or
		// hide it.
		layout.setVisibility(View.GONE);
		searchEdit = (EditText) findViewById(R.id.keywordEdt);
		searchEdit.setOnEditorActionListener(this);
		ImageButton searchCloseBtn = (ImageButton) findViewById(R.id.searchCloseBtn);
		searchCloseBtn.setOnClickListener(this);
		ImageView searchBtn = (ImageView) findViewById(R.id.searchBtn);
		searchBtn.setOnClickListener(this);
	}

	public void showSearchBox(boolean isShow) {
		// The keyword is cleared on every show and every hide, so a reopened bar always starts
		// empty.
		searchEdit.setText("");

		LinearLayout layout = (LinearLayout) findViewById(R.id.bottomsearchlayout);
		if (isShow) {
			Anim.setLayoutAnim_slidedown(layout, getApplicationContext());
		} else {
			Utils.hideSoftKeyboard(this);
			Anim.setLayoutAnim_slideup(layout, getApplicationContext());
		}
	}

	private void performSearch() {
		String keyword = searchEdit.getText().toString();
		// An empty keyword only shows a toast; any other keyword goes to ListFragmentActivity in
		// the "tags" extra.
		if (Utils.isNullOrEmpty(keyword)) {
			MessageBox.showToast(getApplicationContext(),
					getString(R.string.empty_search_notice));
		} else {
			Intent intent = new Intent(getApplicationContext(),
					ListFragmentActivity.class);
			intent.putExtra("tags", keyword);
			startActivity(intent);
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		// Only the keyboard's search action is consumed; returning false for other actions leaves
		// them to the default handling.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			performSearch();
			handled = true;
		}
		return handled;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.actionbar_info:
		// The info and search icons share one action: show the bar if it is GONE, hide it
		// otherwise.
		case R.id.actionbar_search:
			LinearLayout layout = (LinearLayout) findViewById(R.id.bottomsearchlayout);
			if (layout.getVisibility() == View.GONE)
				showSearchBox(true);
			else
				showSearchBox(false);
			break;
		case R.id.searchBtn:
			performSearch();
			break;
		case R.id.searchCloseBtn:
			showSearchBox(false);
			break;
		case R.id.actionbar_logo_left:
			slidingMenu.toggle();
			break;
		default:
			break;
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		// Only exits the process when the destruction came from a confirmed double back press or
		// from requestExit.
		if (exitRequested)
			Utils.killApp(true);
	}

	@Override
	public void onBackPressed() {
		// A press counts as the second one if it comes within 2000 ms of the last press; for
		// example, a press at 10000 followed by one at 11500 gives 12000 > 11500, so the activity
		// finishes.
		if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
			exitRequested = true;
			super.onBackPressed();
		} else {
			MessageBox.showToast(getApplicationContext(),
					getString(R.string.double_press_exit_message));
		}
		// Updated on every press, so a slow third press measures its gap from the second press,
		// not from the first.
		lastBackPressTime = System.currentTimeMillis();
	}
}
