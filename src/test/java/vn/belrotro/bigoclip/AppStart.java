/*
 * Runs the app end to end under Robolectric and prints a text snapshot of its main screen. It
 * starts a local AppServer, points the app at it and starts the app through AppTestSupport. Once
 * the first tab's list and the menu both hold data, it prints the app name and API URL, the tab
 * labels, up to five rows of the first tab and the menu's group names.
 */
package vn.belrotro.bigoclip;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;
import vn.belrotro.bigoclip.fragment.MovieListFragment;

/**
 * The README's start command (mvn test -Dtest=AppStart): the host's part only. It starts the app
 * server stand-in, points the app at it, starts FlashScreen as the launcher does, follows it into
 * MainActivity and prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() {
		AppServer server = AppServer.start();
		// The finally block stops the server even if the wait or a view lookup throws.
		try {
			AppTestSupport.pointAt(server);
			final MainActivity main = AppTestSupport.startApp();
			final MovieListFragment first = firstTab(main);
			final ExpandableListView menu = (ExpandableListView) main.findViewById(R.id.list_menu);
			// Both conditions must hold, since the list and the menu are filled independently.
			AppTestSupport.waitFor(() -> !MovieListFragment.getItems(first).isEmpty()
					&& menu.getExpandableListAdapter().getGroupCount() > 0);

			ViewGroup tabs = (ViewGroup) main.findViewById(R.id.fixed_tabs);
			System.out.println("== " + main.getString(R.string.app_name) + " (API " + server.apiUrl() + ")");
			System.out.print("Tabs:");
			// Each child of fixed_tabs is read as a TextView label.
			for (int i = 0; i < tabs.getChildCount(); i++)
				System.out.print(" [" + ((TextView) tabs.getChildAt(i)).getText() + "]");
			System.out.println();
			System.out.println("First tab:");
			ListAdapter rows = MovieListFragment.getListView(first).getAdapter();
			// Prints at most five rows; a shorter list prints all of its rows.
			for (int i = 0; i < Math.min(5, rows.getCount()); i++) {
				// A null convertView makes the adapter inflate a fresh row that is never attached
				// to the list.
				View row = rows.getView(i, null, MovieListFragment.getListView(first));
				System.out.println("  " + text(row, R.id.movie_title) + " | " + text(row, R.id.movie_duration)
						+ " | " + text(row, R.id.movie_time) + " | " + text(row, R.id.movie_view_count) + " views");
			}
			System.out.println("Menu:");
			for (int i = 0; i < menu.getExpandableListAdapter().getGroupCount(); i++)
				System.out.println("  " + ((TextView) menu.getExpandableListAdapter().getGroupView(i, false, null, menu)).getText());
		} finally {
			server.stop();
		}
	}

	private static CharSequence text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText();
	}

	private static MovieListFragment firstTab(MainActivity main) {
		// Returns the first MovieListFragment in the fragment manager's list order, and throws
		// AssertionError if there is none.
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			if (f instanceof MovieListFragment)
				return (MovieListFragment) f;
		throw new AssertionError("no tab page");
	}
}
