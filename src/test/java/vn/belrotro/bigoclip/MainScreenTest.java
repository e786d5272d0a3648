/*
 * Exercises the main screen end to end against a local AppServer. Each test starts the app through
 * FlashScreen with AppTestSupport, then drives the tabs, the side menu, search and the back key,
 * and checks the movie ids each list shows. The helpers find a tab's MovieListFragment by its
 * "type" argument and read its ListView. They run the paused main looper until a list holds the
 * expected row count before reading any ids. setUp gives each test a fresh server and resets the
 * static back-press time, and tearDown stops the server.
 */
package vn.belrotro.bigoclip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import appserver.AppServer;
import vn.belrotro.bigoclip.contraints.Constraint;
import vn.belrotro.bigoclip.fragment.MenuFragment;
import vn.belrotro.bigoclip.fragment.MovieListFragment;
import vn.belrotro.bigoclip.model.MovieItem;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	private AppServer server;

	@Before
	public void setUp() throws Exception {
		// A new server per test, so data added by one test never reaches the next; pointAt also
		// resets Constraint.account.
		server = AppServer.start();
		AppTestSupport.pointAt(server);
		// an earlier test's last back press lies outside the two-second window
		Field lastBack = MainActivity.class.getDeclaredField("lastBackPressTime");
		// setLong takes a null target because the field is static; without this, the first back
		// press in secondBackWithinTwoSecondsExits could count as a second press and finish the
		// activity at once.
		lastBack.setAccessible(true);
		lastBack.setLong(null, System.currentTimeMillis() - 2000);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void tabsPageAndRefreshTheirOwnLists() {
		MainActivity main = AppTestSupport.startApp();
		// The featured tab holds exactly four rows; ids waits for that count and joins the
		// MovieItem ids in list order.
		assertEquals("106 104 101 109", ids(list(main, "featured"), 4));
		ListView newest = list(main, "newest");
		// The newest tab's first page is ten rows; selecting row 9, the last one, makes the
		// fragment ask for the next page, and the check waits for two more rows, twelve in all.
		assertEquals("112 108 106 107 104 102 111 101 109 103", ids(newest, 10));
		newest.setSelection(9);
		assertEquals("112 108 106 107 104 102 111 101 109 103 105 110", ids(newest, 12));
		// Selecting the last of twelve rows after a short page must not leave a request running,
		// which the isLoading check confirms after 100 ms of looper time.
		newest.setSelection(11);
		AppTestSupport.idleFor(100);
		assertFalse(MovieListFragment.isLoading(page(main, "newest")));
		// onRefresh drops the twelve rows and loads page 1 again, so the list settles back at ten.
		page(main, "newest").onRefresh();
		assertEquals("112 108 106 107 104 102 111 101 109 103", ids(newest, 10));
		newest.setSelection(9);
		ids(newest, 12);
		// a refresh while the next page is on its way loads page 1 in place of that page
		MovieListFragment.setCurrentPage(page(main, "newest"), 2);
		// requestCommand sends the page-2 request without waiting for it; the onRefresh right
		// after must win, so the list ends at ten rows, not twelve.
		MovieListFragment.requestCommand(page(main, "newest"), MovieListFragment.getCommand(page(main, "newest")));
		page(main, "newest").onRefresh();
		assertEquals("112 108 106 107 104 102 111 101 109 103", ids(newest, 10));

		((ViewGroup) main.findViewById(R.id.fixed_tabs)).getChildAt(2).performClick();
		// Clicking the child at index 2 of fixed_tabs shows the most_view page, whose own ten rows
		// differ in order from the newest tab.
		assertEquals("108 106 104 109 102 101 110 103 105 111", ids(list(main, "most_view"), 10));
	}

	@Test
	public void failedLoadsShowRetryTextsThatLoadAgain() throws Exception {
		// Binding port 0 gets a free port, and closing it before the app starts leaves a port that
		// refuses connections, so both the featured load and the menu load fail.
		ServerSocket socket = new ServerSocket(0);
		AppTestSupport.pointAt("http://127.0.0.1:" + socket.getLocalPort() + "/api", "");
		socket.close();
		MainActivity main = AppTestSupport.startApp();
		final TextView tabRetry = (TextView) page(main, "featured").getView().findViewById(R.id.empty_text_view);
		// The menu fragment is reached through a static getter on MainActivity, not through this
		// activity's fragment manager.
		final TextView menuRetry = (TextView) MainActivity.getMenuFragment().getView().findViewById(R.id.empty_text_view);
		AppTestSupport.waitFor(() -> tabRetry.getVisibility() == View.VISIBLE && menuRetry.getVisibility() == View.VISIBLE);
		// The menu's retry text is drawn in R.color.red.
		assertEquals(main.getResources().getColor(R.color.red), menuRetry.getCurrentTextColor());

		// a menu request that was aborted lets the retry text ask again
		ServerSocket silent = new ServerSocket(0);
		// This socket accepts connections but never answers, so the menu request stays open until
		// onHttpAborted is called by hand.
		Constraint.API_URL = "http://127.0.0.1:" + silent.getLocalPort() + "/api";
		menuRetry.performClick();
		MainActivity.getMenuFragment().onHttpAborted();
		// With the API URL back on the live server, the tab's retry text loads the four featured
		// rows.
		Constraint.API_URL = server.apiUrl();
		tabRetry.performClick();
		assertEquals("106 104 101 109", ids(list(main, "featured"), 4));
		menuRetry.performClick();
		// After the abort, the menu's retry text sends a new request that fills three groups and
		// hides the retry text.
		AppTestSupport.waitFor(() -> menuList().getExpandableListAdapter().getGroupCount() == 3);
		assertEquals(View.INVISIBLE, menuRetry.getVisibility());
		silent.close();
	}

	@Test
	public void sideMenuOpensCategories() {
		MainActivity main = AppTestSupport.startApp();
		// The logo in the action bar's custom view opens the sliding menu, and the home item then
		// toggles it.
		main.getSupportActionBar().getCustomView().findViewById(R.id.actionbar_logo_left).performClick();
		assertTrue(MainActivity.getMySlidingMenu().isMenuShowing());
		// 250 ms of looper time lets the menu's open or close finish before the next toggle.
		AppTestSupport.idleFor(250);
		shadowOf(main).clickMenuItem(android.R.id.home);
		assertFalse(MainActivity.getMySlidingMenu().isMenuShowing());
		AppTestSupport.idleFor(250);
		shadowOf(main).clickMenuItem(android.R.id.home);
		assertTrue(MainActivity.getMySlidingMenu().isMenuShowing());

		final ExpandableListView menu = menuList();
		AppTestSupport.waitFor(() -> menu.getExpandableListAdapter().getGroupCount() == 3);
		// Opening group 0 puts group 1 at flat position 3; clicking it opens group 1 and closes
		// group 0, so only one group stays open at a time.
		menu.performItemClick(null, 0, 0);
		menu.performItemClick(null, 3, 1);
		assertTrue(menu.isGroupExpanded(1));
		assertFalse(menu.isGroupExpanded(0));
		// group 1 "Clip" now sits at 1, its children at 2 and 3
		menu.performItemClick(null, 3, 1);
		assertFalse(MainActivity.getMySlidingMenu().isMenuShowing());
		assertCategory(main, "Hài hước", "108 109");
		// group 2 has no children
		menu.performItemClick(null, 4, 2);
		ListFragmentActivity category = assertCategory(main, "Tài liệu", "112 111 110");

		// a search from a category screen opens a search screen
		search(category, R.id.imgSearch, R.id.et_search_content, R.id.btn_search, "rain");
		// A search from a category screen starts a new ListFragmentActivity, whose list holds the
		// single match 104.
		ListFragmentActivity found = AppTestSupport.follow(category, ListFragmentActivity.class);
		assertEquals("104", ids((ListView) found.findViewById(R.id.list_movies), 1));
	}

	@Test
	public void searchOpensAndReplacesResults() {
		MainActivity main = AppTestSupport.startApp();
		// An empty keyword only shows a toast; no activity starts and the search bar stays
		// visible.
		search(main, R.id.actionbar_search, R.id.keywordEdt, R.id.searchBtn, "");
		assertEquals(main.getString(R.string.empty_search_notice), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals(View.VISIBLE, main.findViewById(R.id.bottomsearchlayout).getVisibility());
		((EditText) main.findViewById(R.id.keywordEdt)).setText("MÙA hè");
		main.findViewById(R.id.searchBtn).performClick();
		// The keyword is passed on as typed, mixed case included, and becomes the result screen's
		// title.
		ListFragmentActivity results = AppTestSupport.follow(main, ListFragmentActivity.class);
		assertEquals("MÙA hè", ((TextView) results.findViewById(R.id.titleBar)).getText().toString());
		ListView list = (ListView) results.findViewById(R.id.list_movies);
		assertEquals("103", ids(list, 1));

		// Searching from a result screen replaces its list and title in place; no new activity is
		// started.
		search(results, R.id.imgSearch, R.id.et_search_content, R.id.btn_search, "night");
		assertEquals("102", ids(list, 1));
		assertEquals("night", ((TextView) results.findViewById(R.id.titleBar)).getText().toString());
		assertNull(shadowOf(results).getNextStartedActivity());
	}

	@Test
	public void secondBackWithinTwoSecondsExits() {
		MainActivity main = AppTestSupport.startApp();
		// The first press only shows the exit notice; a second press within two seconds finishes
		// the activity.
		main.onBackPressed();
		assertEquals(main.getString(R.string.double_press_exit_message), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	/** Opens the search bar with its icon, types the keyword and taps the search button. */
	private static void search(SherlockFragmentActivity screen, int icon, int field, int button, String keyword) {
		// Tapping the icon shows the search bar that holds the field and button found next.
		screen.getSupportActionBar().getCustomView().findViewById(icon).performClick();
		((EditText) screen.findViewById(field)).setText(keyword);
		screen.findViewById(button).performClick();
	}

	private static ListFragmentActivity assertCategory(MainActivity main, String title, String ids) {
		// Runs 250 ms of delayed main-looper work before waiting for the category screen to be
		// started.
		AppTestSupport.idleFor(250);
		ListFragmentActivity screen = AppTestSupport.follow(main, ListFragmentActivity.class);
		assertEquals(title, ((TextView) screen.findViewById(R.id.titleBar)).getText().toString());
		// The row count comes from the expected string, e.g. "112 111 110" splits into 3.
		assertEquals(ids, ids((ListView) screen.findViewById(R.id.list_movies), ids.split(" ").length));
		return screen;
	}

	private static ExpandableListView menuList() {
		return MenuFragment.getMenuList(MainActivity.getMenuFragment());
	}

	private static MovieListFragment page(FragmentActivity screen, String type) {
		// Matches the "type" argument each MovieListFragment was created with and throws
		// AssertionError when no page has it.
		for (Fragment f : screen.getSupportFragmentManager().getFragments())
			if (f instanceof MovieListFragment && type.equals(f.getArguments().getString("type")))
				return (MovieListFragment) f;
		throw new AssertionError("no " + type + " page");
	}

	private static ListView list(FragmentActivity screen, String type) {
		return MovieListFragment.getListView(page(screen, type));
	}

	/** Waits for the list to hold count rows and gives their ids. */
	private static String ids(final ListView list, final int count) {
		// Waits for the exact count, so a list that holds more rows waits until the 15-second
		// timeout.
		AppTestSupport.waitFor(() -> list.getCount() == count);
		StringBuilder ids = new StringBuilder();
		for (int i = 0; i < count; i++)
			ids.append(i == 0 ? "" : " ").append(((MovieItem) list.getItemAtPosition(i)).id);
		return ids.toString();
	}
}
