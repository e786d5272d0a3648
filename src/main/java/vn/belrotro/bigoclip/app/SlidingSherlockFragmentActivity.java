package vn.belrotro.bigoclip.app;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.slidingmenu.lib.SlidingMenu;

/**
 * A SherlockFragmentActivity with a SlidingMenu over its window. The menu layout is set in onCreate
 * with setBehindContentView; the menu is attached to the window in onPostCreate, after the
 * subclass has set its content. Until then findViewById also searches the menu, so a fragment can
 * be put into a container of the menu in onCreate.
 */
public class SlidingSherlockFragmentActivity extends SherlockFragmentActivity {

	private SlidingMenu slidingMenu;
	private boolean slidingActionBarEnabled = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before the subclass's own onCreate continues, so setBehindContentView and
		// findViewById can use it from there.
		slidingMenu = new SlidingMenu(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// With the action bar sliding, the menu lies over the whole window, the action bar
		// included; otherwise only over the content below the action bar.
		if (slidingActionBarEnabled)
			((ViewGroup) getWindow().getDecorView()).addView(slidingMenu, params);
		else
			addContentView(slidingMenu, params);
	}

	public void setBehindContentView(int layoutResID) {
		slidingMenu.setMenu(getLayoutInflater().inflate(layoutResID, slidingMenu, false));
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	/**
	 * Takes effect only if called before onPostCreate, where the menu is attached.
	 */
	public void setSlidingActionBarEnabled(boolean enabled) {
		slidingActionBarEnabled = enabled;
	}

	public void toggle() {
		slidingMenu.toggle();
	}

	public void showContent() {
		slidingMenu.showContent();
	}

	@Override
	public View findViewById(int id) {
		// The menu is searched only when the content lacks the id. Before onCreate, slidingMenu is
		// null and only the content is searched.
		View view = super.findViewById(id);
		if (view == null && slidingMenu != null)
			view = slidingMenu.findViewById(id);
		return view;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The menu sees every touch first. Normal dispatch still follows, whatever the menu did.
		slidingMenu.onContentTouch(event);
		return super.dispatchTouchEvent(event);
	}
}
