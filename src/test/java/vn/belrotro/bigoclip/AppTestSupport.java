package vn.belrotro.bigoclip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import appserver.AppServer;
import vn.belrotro.bigoclip.contraints.Constraint;
import vn.belrotro.bigoclip.model.Account;

/**
 * Drives the app as its host does: replies arrive from HttpSender threads and are posted to the
 * paused main looper, so every wait runs that looper until the condition holds.
 */
public final class AppTestSupport {

	public static void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 15000;
		try {
			while (!condition.call()) {
				if (System.currentTimeMillis() > end)
					fail("timed out");
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	public static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Points the app at the given API URL and clears what earlier tests left in the statics. */
	public static void pointAt(String apiUrl, String redirectUrl) {
		System.setProperty("app.api.url", apiUrl);
		System.setProperty("app.redirect.url", redirectUrl);
		Constraint.account = new Account();
	}

	public static void pointAt(AppServer server) {
		pointAt(server.apiUrl(), server.redirectUrl());
	}

	/** Waits for the activity to start the next one and starts it, as the host would. */
	public static <T extends Activity> T follow(Activity from, Class<T> type) {
		return followController(from, type).get();
	}

	/** As follow, keeping the controller that takes the screen on to its end. */
	public static <T extends Activity> ActivityController<T> followController(final Activity from, Class<T> type) {
		final Intent[] next = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(from).getNextStartedActivity();
				return next[0] != null;
			}
		});
		assertNotNull(next[0].getComponent());
		assertEquals(type.getName(), next[0].getComponent().getClassName());
		return Robolectric.buildActivity(type, next[0]).setup();
	}

	/** Starts FlashScreen the way the launcher does and lets its start-up timer fire. */
	public static FlashScreen startFlashScreen() {
		FlashScreen screen = Robolectric.buildActivity(FlashScreen.class).setup().get();
		idleFor(600);
		return screen;
	}

	/** FlashScreen through to the main screen. */
	public static MainActivity startApp() {
		return follow(startFlashScreen(), MainActivity.class);
	}
}
