package vn.belrotro.bigoclip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import java.net.ServerSocket;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.actionbarsherlock.viewpaper.extensions.FixedTabsView;

import appserver.AppServer;
import vn.belrotro.bigoclip.contraints.Constraint;
import vn.belrotro.bigoclip.fragment.MovieListFragment;
import vn.belrotro.bigoclip.util.SettingHelper;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

	private AppServer server;

	@Before
	public void setUp() {
		server = AppServer.start();
		AppTestSupport.pointAt(server);
	}

	@After
	public void tearDown() {
		server.stop();
	}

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

	@Test
	public void storedLoginLogsInAndLoadsTheAccount() {
		SettingHelper.putString(RuntimeEnvironment.getApplication(), "phoneNumber", "84912345678");
		SettingHelper.putString(RuntimeEnvironment.getApplication(), "password", "123456");

		AppTestSupport.startApp();

		assertEquals("84912345678", Constraint.account.msisdn);
		assertEquals(2, Constraint.account.listSub.size());
	}

	@Test
	public void carrierNumberGoesStraightToTheAccount() {
		server.setCarrierNumber("84987654321");

		AppTestSupport.startApp();

		assertEquals("84987654321", Constraint.account.msisdn);
		assertNotNull(Constraint.account.listSub);
	}

	@Test
	public void unknownStoredLoginStillEndsInMainScreen() {
		SettingHelper.putString(RuntimeEnvironment.getApplication(), "phoneNumber", "84900000000");
		SettingHelper.putString(RuntimeEnvironment.getApplication(), "password", "nope");

		AppTestSupport.startApp();

		assertNull(Constraint.account.msisdn);
	}

	@Test
	public void newerVersionAsksToUpdate() {
		server.data.app_info.version_code = "2.0";
		server.data.app_info.update_message = "Version 2.0 is out";

		ShadowDialog.reset();
		FlashScreen screen = AppTestSupport.startFlashScreen();
		Dialog dialog = waitForDialog();
		assertEquals(screen.getString(R.string.title_notice),
				((TextView) dialog.findViewById(R.id.titleTextView)).getText().toString());
		assertTrue(shadowOf((android.webkit.WebView) dialog.findViewById(R.id.descriptWebview))
				.getLastLoadDataWithBaseURL().data.contains("Version 2.0 is out"));
		// OK closes the app; the other button opens the update page.
		dialog.findViewById(R.id.btnOk).performClick();
		assertTrue(screen.isFinishing());
		assertNull(shadowOf(screen).getNextStartedActivity());

		ShadowDialog.reset();
		screen = AppTestSupport.startFlashScreen();
		waitForDialog().findViewById(R.id.btnCancel).performClick();
		Intent browser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(server.data.app_info.update_url, browser.getDataString());
		assertTrue(screen.isFinishing());

		// a reply the start-up cannot use still ends in the main screen
		server.data.app_info.update_message = null;
		AppTestSupport.startApp();
	}

	@Test
	public void releasedAppRedirectsAndFinishes() {
		server.data.app_info.is_release = 1;

		FlashScreen screen = AppTestSupport.startFlashScreen();
		AppTestSupport.waitFor(() -> screen.isFinishing());

		Intent browser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(server.redirectUrl(), browser.getDataString());
	}

	private static Dialog waitForDialog() {
		AppTestSupport.waitFor(() -> !ShadowDialog.getShownDialogs().isEmpty());
		return ShadowDialog.getShownDialogs().get(0);
	}

	static View firstPage(MainActivity main) {
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			if (f instanceof MovieListFragment && f.getView() != null)
				return f.getView();
		throw new AssertionError("no list page");
	}
}
