package vn.belrotro.bigoclip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import vn.belrotro.bigoclip.contraints.CMDKey;
import vn.belrotro.bigoclip.contraints.Constraint;
import vn.belrotro.bigoclip.fragment.MovieListFragment;
import vn.belrotro.bigoclip.model.Item;
import vn.belrotro.bigoclip.model.MovieItem;

/** The GET_USER_INFOR branch of MovieListFragment, which no screen starts. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

	private AppServer server;
	private MainActivity main;
	private MovieListFragment page;

	@Before
	public void setUp() {
		server = AppServer.start();
		AppTestSupport.pointAt(server);
		main = AppTestSupport.startApp();
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			if (page == null && f instanceof MovieListFragment && f.getView() != null)
				page = (MovieListFragment) f;
		AppTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !MovieListFragment.getItems(page).isEmpty() && !MovieListFragment.isLoading(page);
			}
		});
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void registeredPackagePlaysInTheRightPlayer() {
		assertEquals(VideoYoutubePlayerActivity.class.getName(), play("84912345678", "phim", true));
		assertEquals(VideoPlayerActivity.class.getName(), play("84912345678", "phim", false));
	}

	@Test
	public void unregisteredPackageIsListedAndRegistersOnlyWhenPaid() {
		ask("84912345678", "clip", true);
		ViewGroup subs = (ViewGroup) waitForDialog(R.id.container).findViewById(R.id.container);
		assertEquals(1, subs.getChildCount());
		Button sub = (Button) ((ViewGroup) subs.getChildAt(0)).getChildAt(0);
		assertEquals("Gói clip ngày", sub.getText().toString());
		sub.performClick();

		Dialog reg = waitForDialog(R.id.playBtn);
		assertEquals(main.getString(R.string.title_reg),
				((TextView) reg.findViewById(R.id.titleTextView)).getText().toString());
		reg.findViewById(R.id.playBtn).performClick();
		waitForToast("Payment is required to register this package");
		server.markPaid("84912345678", "clip_day");
		reg.findViewById(R.id.playBtn).performClick();
		waitForToast(main.getString(R.string.reg_service_success));
		assertFalse(reg.isShowing());
	}

	@Test
	public void noMatchingPackageGivesErrorToast() {
		server.data.accounts.get(1).list_sub.remove(1);
		ask("84987654321", "clip", false);
		waitForToast(main.getString(R.string.message_network_error));
	}

	private void ask(String msisdn, String type, boolean youtube) {
		MovieItem movie = null;
		for (Item item : MovieListFragment.getItems(page)) {
			MovieItem m = (MovieItem) item;
			if (m.type.equals(type) && m.online_url.contains("youtube") == youtube)
				movie = m;
		}
		MovieListFragment.setSelectedMovie(page, movie);
		Constraint.account.msisdn = msisdn;
		MovieListFragment.requestCommand(page, CMDKey.GET_USER_INFOR);
	}

	private String play(String msisdn, String type, boolean youtube) {
		ask(msisdn, type, youtube);
		final Intent[] next = new Intent[1];
		AppTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(main).getNextStartedActivity();
				return next[0] != null;
			}
		});
		return next[0].getComponent().getClassName();
	}

	private static Dialog waitForDialog(final int id) {
		AppTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Dialog d = ShadowDialog.getLatestDialog();
				return d != null && d.isShowing() && d.findViewById(id) != null;
			}
		});
		return ShadowDialog.getLatestDialog();
	}

	private static void waitForToast(final String text) {
		AppTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}
}
