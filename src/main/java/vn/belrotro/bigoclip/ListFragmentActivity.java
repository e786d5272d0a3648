/*
 * Screen that hosts one MovieListFragment, either a tag search or a category listing chosen from
 * the launching intent, along with a search bar that slides down. onCreate reads the "type",
 * "item" and "tags" extras, adds the fragment and wires the search controls. onClick and
 * onEditorAction drive the search bar. performSearch either opens a new instance of this screen
 * for the typed tags or restarts the search inside the current one.
 */
package vn.belrotro.bigoclip;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.Window;

import vn.belrotro.bigoclip.app.BaseActivity;
import vn.belrotro.bigoclip.fragment.MovieListFragment;
import vn.belrotro.bigoclip.model.Item;
import vn.belrotro.bigoclip.model.MenuChildItem;
import vn.belrotro.bigoclip.util.Anim;
import vn.belrotro.bigoclip.util.MessageBox;
import vn.belrotro.bigoclip.util.Utils;

public class ListFragmentActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {
	private EditText searchField;
	Item item;
	String type;
	String tags;
	
	@Override
	public void onCreate(Bundle bundle) {
		// indeterminate progress indicator feature
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		// A window feature must be requested before content is set, which is why the request comes
		// ahead of super.onCreate and setContentView.
		super.onCreate(bundle);
		
		type = getIntent().getStringExtra("type");
		item = (Item) getIntent().getSerializableExtra("item");
		tags = getIntent().getStringExtra("tags");
		
		setContentView(R.layout.activity_list_fragment);
		
		setSupportProgressBarIndeterminateVisibility(false);
		// imgSearch comes from BaseActivity, and its clicks reach the R.id.imgSearch case in
		// onClick.
		imgSearch.setOnClickListener(this);
		// Non-empty tags win over item. The fragment gets a "tags" argument and the tag "search",
		// which performSearch looks up later. With neither extra, no fragment is added.
		if (!Utils.isNullOrEmpty(tags)) {
			Fragment fragment = new MovieListFragment();
			titleBar.setText(tags);
			Bundle args = new Bundle();
			args.putString("tags", tags);
			fragment.setArguments(args);
			addFragment(fragment, "search");
		} else if (item != null) {
			Fragment fragment = new MovieListFragment();
			// The "item" extra must be a MenuChildItem, or this cast throws.
			MenuChildItem menuItem = (MenuChildItem) item;
			titleBar.setText(menuItem.menu_name);
			Bundle args = new Bundle();
			args.putSerializable("item", menuItem);
			fragment.setArguments(args);
			addFragment(fragment, "category");
		}
		
		// This must run after setContentView, because showSearchBox, called from onPause and
		// onClick, uses the searchField set here.
		setSearchLayout();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		showSearchBox(false);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private void addFragment(Fragment fragment, String tag) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment oldFragment = fragmentManager.findFragmentById(R.id.contentFrameLayout);
		// A fragment is added only when the frame is empty, so one restored by the FragmentManager
		// after recreation is not duplicated. A null fragment adds nothing.
		if (oldFragment == null) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			if (fragment != null) {
				transaction.add(R.id.contentFrameLayout, fragment, tag);
				transaction.commit();
			}
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		super.onOptionsItemSelected(menuItem);
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		return super.onKeyDown(keyCode, keyEvent);
	}
	
	public void setSearchLayout() {
		LinearLayout searchLayout = (LinearLayout) findViewById(R.id.frm_webview);
		// The search bar starts hidden, and onClick treats GONE as closed.
		searchLayout.setVisibility(View.GONE);
		searchField = (EditText) findViewById(R.id.et_search_content);
		searchField.setOnEditorActionListener(this);
		ImageButton btn_close = (ImageButton) findViewById(R.id.btn_close_search);
		btn_close.setOnClickListener(this);
		ImageView img_search = (ImageView) findViewById(R.id.btn_search);
		img_search.setOnClickListener(this);
	}
	
	public void showSearchBox(boolean b) {
		// The text is cleared both when the bar opens and when it closes.
		searchField.setText("");
		LinearLayout searchLayout = (LinearLayout) findViewById(R.id.frm_webview);
		if (b) {
			Anim.setLayoutAnim_slidedown(searchLayout, getApplicationContext());
		} else {
			// The keyboard is hidden before the bar slides up, so it does not stay open over the
			// list.
			Utils.hideSoftKeyboard(this);
			Anim.setLayoutAnim_slideup(searchLayout, getApplicationContext());
		}
	}
	
	private void performSearch() {
		String txt_search = searchField.getText().toString();
		if (Utils.isNullOrEmpty(txt_search)) {
			MessageBox.showToast(getApplicationContext(), getString(R.string.error_empty_msg));
		} else {
			this.showSearchBox(false);
			// From a category list, a new ListFragmentActivity starts for the typed text, so
			// typing "abc" opens a tag screen titled "abc". On a tag screen, the existing "search"
			// fragment gets the new tags and restarts in place.
			if (Utils.isNullOrEmpty(tags)) {
				Intent intent = new Intent(getApplicationContext(), ListFragmentActivity.class);
				intent.putExtra("tags", txt_search);
				startActivity(intent);
			} else {
				tags = txt_search;
				titleBar.setText(tags);
				Fragment fragment = getSupportFragmentManager().findFragmentByTag("search");
				if (fragment != null) {
					MovieListFragment movieListFragment = (MovieListFragment) fragment;
					movieListFragment.setTags(tags);
					movieListFragment.startSearch();
				}
			}
		}
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		// Only the keyboard's search action is consumed. Other actions return false so their
		// default handling still runs.
		if(actionId == EditorInfo.IME_ACTION_SEARCH) {
			performSearch();
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View view) {
        switch (view.getId()) {
        case R.id.imgSearch:
        	// The search icon toggles the bar: GONE opens it, and any other visibility closes it.
        	if(((LinearLayout) findViewById(R.id.frm_webview)).getVisibility() == View.GONE){
        		this.showSearchBox(true);
        	}else{
        		this.showSearchBox(false);
        	}
			break;
		case R.id.btn_search:
			performSearch();
			break;
		case R.id.btn_close_search:
			this.showSearchBox(false);
			break;
		}
	}
	
}
