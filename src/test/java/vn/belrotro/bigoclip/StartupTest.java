package vn.belrotro.bigoclip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import java.net.ServerSocket;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.actionbarsherlock.viewpaper.extensions.FixedTabsView;

import vn.belrotro.bigoclip.fragment.MovieListFragment;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

	@Test
	public void unreachableServerEndsInMainScreenWithEmptyTabs() throws Exception {
		ServerSocket socket = new ServerSocket(0);
		int closedPort = socket.getLocalPort();
		socket.close();
		AppTestSupport.pointAt("http://127.0.0.1:" + closedPort + "/api", "");

		final MainActivity main = AppTestSupport.startApp();

		FixedTabsView tabs = (FixedTabsView) main.findViewById(R.id.fixed_tabs);
		assertEquals(3, tabs.getChildCount());
		assertEquals(main.getString(R.string.hot), ((TextView) tabs.getChildAt(0)).getText().toString());
		assertEquals(main.getString(R.string.newupload), ((TextView) tabs.getChildAt(1)).getText().toString());
		assertEquals(main.getString(R.string.popular), ((TextView) tabs.getChildAt(2)).getText().toString());
		AppTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return firstPage(main).findViewById(R.id.empty_text_view).getVisibility() == View.VISIBLE;
			}
		});
		assertTrue(firstPage(main).findViewById(R.id.list_movies).getVisibility() != View.VISIBLE);
	}

	static View firstPage(MainActivity main) {
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			if (f instanceof MovieListFragment && f.getView() != null)
				return f.getView();
		throw new AssertionError("no list page");
	}
}
