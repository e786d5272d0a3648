/*
 * Drives GCMIntentService with the intents a push host sends and watches two outputs.
 * DISPLAY_MESSAGE broadcasts are collected in shown by a receiver registered in setUp, and the
 * service's static listener callbacks are collected in heard. The "server_url" setting points
 * registration at a local AppServer, whose hasDevice tells whether a registration id reached it.
 * push starts the service and waits until at least the given numbers of broadcasts and calls have
 * come in.
 */
package vn.belrotro.bigoclip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;
import vn.belrotro.bigoclip.gcm.CommonUtilities;
import vn.belrotro.bigoclip.util.SettingHelper;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private AppServer server;
	private Application app;
	/** What the DISPLAY_MESSAGE broadcasts and the service's listeners carried, in order. */
	private final List<String> shown = new ArrayList<String>();
	/**
	 * heard is wrapped in a synchronized list, unlike shown, whose receiver runs on the main
	 * looper that waitFor idles from the test thread.
	 */
	private final List<String> heard = Collections.synchronizedList(new ArrayList<String>());

	@Before
	public void setUp() {
		server = AppServer.start();
		app = RuntimeEnvironment.getApplication();
		// The service reads its server address from this setting, so each test's registration goes
		// to that test's own server.
		SettingHelper.putString(app, "server_url", server.apiUrl());
		app.registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				shown.add(intent.getStringExtra("message"));
			}
		}, new IntentFilter(CommonUtilities.DISPLAY_MESSAGE_ACTION), Context.RECEIVER_NOT_EXPORTED);
		// The listeners are static setters on the service, so each test's setUp replaces those of
		// the previous test.
		GCMIntentService.setOnMessageReceived(new GCMIntentService.OnMessageReceived() {
			public void onReceived(String message) {
				heard.add("message " + message);
			}
		});
		GCMIntentService.setOnRegistrationIdReceived(new GCMIntentService.OnRegistrationIdReceived() {
			public void onReceived(String regId) {
				heard.add("registered " + regId);
			}
		});
		GCMIntentService.setOnErrorReceived(new GCMIntentService.OnErrorReceived() {
			public void OnError(String errorId) {
				heard.add("error " + errorId);
			}
		});
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void messageIsNotifiedBroadcastAndHeard() {
		// The body extra becomes the notification text, the broadcast message and the listener's
		// message; one broadcast and one call.
		push(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("gcm.notification.body", "Phim mới"), 1, 1);
		Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications().get(0);
		assertEquals("Phim mới", shadowOf(notification).getContentText().toString());
		assertEquals("Phim mới", shown.get(0));
		assertEquals("message Phim mới", heard.get(0));

		// Without a body the text falls back to R.string.new_message; the counts 2 and 2 are
		// cumulative because shown and heard keep the first push's entries.
		push(new Intent("com.google.android.c2dm.intent.RECEIVE"), 2, 2);
		assertEquals(app.getString(R.string.new_message), shown.get(1));
		assertEquals("message " + app.getString(R.string.new_message), heard.get(1));
	}

	@Test
	public void registrationIsReportedToServerAndUnregistrationForgotten() {
		// A registration id gives two broadcasts, the GCM registration and then the server
		// registration, and one listener call.
		push(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "reg-1"), 2, 1);
		assertEquals(app.getString(R.string.gcm_registered, "reg-1"), shown.get(0));
		assertEquals(app.getString(R.string.server_registered), shown.get(1));
		assertEquals("registered reg-1", heard.get(0));
		assertTrue(server.hasDevice("reg-1"));

		// Unregistering adds two more broadcasts, four in all, with the server-unregistered
		// message fourth; no new listener call comes, so the wait for one call is already met.
		push(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("unregistered", "reg-1"), 4, 1);
		assertEquals(app.getString(R.string.server_unregistered), shown.get(3));
		assertFalse(server.hasDevice("reg-1"));
	}

	@Test
	public void registrationWithUnreachableServerGivesRegisterError() throws Exception {
		ServerSocket socket = new ServerSocket(0);
		SettingHelper.putString(app, "server_url", "http://127.0.0.1:" + socket.getLocalPort() + "/api");
		socket.close();
		// With the server port refused, the second broadcast reports the register error instead of
		// success.
		push(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "reg-2"), 2, 1);
		assertEquals(app.getString(R.string.server_register_error), shown.get(1));
	}

	@Test
	public void errorIsBroadcastAndHeard() {
		// An "error" extra on a REGISTRATION intent gives one error broadcast and one OnError
		// call.
		push(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("error", "ACCOUNT_MISSING"), 1, 1);
		assertEquals(app.getString(R.string.gcm_error, "ACCOUNT_MISSING"), shown.get(0));
		assertEquals("error ACCOUNT_MISSING", heard.get(0));
	}

	/** Starts the service with the intent as the push host does and waits for its broadcasts and calls. */
	private void push(Intent intent, final int broadcasts, final int calls) {
		// startCommand(0, 1) passes flags 0 and start id 1, as a first start would.
		Robolectric.buildService(GCMIntentService.class, intent).create().startCommand(0, 1);
		AppTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// At-least counts keep the wait from stalling when more broadcasts than expected
				// arrive.
				return shown.size() >= broadcasts && heard.size() >= calls;
			}
		});
	}
}
