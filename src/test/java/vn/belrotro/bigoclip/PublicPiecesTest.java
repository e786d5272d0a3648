/*
 * Checks the shared dialogs and the HTTP client outside any app screen. The dialog test shows
 * NotificationDialog and ProcessDialogComon on a bare Activity. The HTTP test points the client at
 * raw sockets: a closed port, a port that accepts but stays silent, and one-shot servers from
 * reply that write a fixed response and then close or hold the line. The listener records each
 * callback in calls as a string, and the asserts read them back in order. Callbacks come from
 * sender threads through the main looper, so each assert follows waitFor or idleFor.
 */
package vn.belrotro.bigoclip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import vn.belrotro.bigoclip.http.HttpCallbackWrapper;
import vn.belrotro.bigoclip.http.HttpClient;
import vn.belrotro.bigoclip.http.HttpResponseListener;
import vn.belrotro.bigoclip.http.HttpSender;
import vn.belrotro.bigoclip.popup.NotificationDialog;
import vn.belrotro.bigoclip.popup.NotificationDialogListener;
import vn.belrotro.bigoclip.popup.ProcessDialogComon;

/** The dialogs and the HTTP client that any screen may use. */
@RunWith(RobolectricTestRunner.class)
public class PublicPiecesTest {

	/**
	 * JUnit builds a new instance per test, so calls starts empty in each test.
	 */
	private final List<String> calls = new ArrayList<String>();

	@Test
	public void dialogsOpenWithTheirLayouts() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		NotificationDialog notice = new NotificationDialog(activity.getLayoutInflater(), "Title", "<p>Body</p>", "OK",
				new NotificationDialogListener() {
					public void onDialogButtonClick() {
						calls.add("button");
					}
				});
		notice.dialog.show();
		assertEquals("Title", ((TextView) notice.dialog.findViewById(R.id.titleTextView)).getText().toString());
		Button button = (Button) notice.dialog.findViewById(R.id.playBtn);
		assertEquals("OK", button.getText().toString());
		// The button both dismisses the dialog and calls the listener, exactly once.
		button.performClick();
		assertFalse(notice.dialog.isShowing());
		assertEquals("[button]", calls.toString());

		// The progress dialog's content view holds a ProgressBar as its first child, and
		// closeDialog hides that same dialog.
		ProcessDialogComon.showdialog(activity, true);
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		assertTrue(((ViewGroup) progress.findViewById(android.R.id.content)).getChildAt(0) instanceof ProgressBar);
		ProcessDialogComon.closeDialog();
		assertFalse(progress.isShowing());
	}

	@Test
	public void httpClientReportsErrorAndAbort() throws Exception {
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		HttpClient.sendRequest("Req", "http://127.0.0.1:" + closed.getLocalPort() + "/api", listener());
		waitForCall();
		// A refused connection reaches onHttpError with the MSG_ERROR code.
		assertEquals("error Req " + HttpCallbackWrapper.MSG_ERROR, calls.get(0));

		calls.clear();
		ServerSocket silent = new ServerSocket(0);
		HttpSender sender = HttpClient.createSender("Req", "http://127.0.0.1:" + silent.getLocalPort() + "/api",
				listener());
		sender.start();
		// accept returns only once the sender has connected, so the stop hits a request that is
		// open and waiting for a reply.
		silent.accept();
		sender.stopDownload();
		sender.join(5000);
		// join waits for the sender thread, and the looper idle then delivers the callback it
		// posted.
		AppTestSupport.idleFor(100);
		silent.close();
		assertEquals("[aborted]", calls.toString());

		// a stop while the body is read reports the abort alone
		calls.clear();
		// Content-Length announces 100 bytes but only 12 are sent, and the line stays open, so the
		// sender blocks in the body read.
		ServerSocket slow = reply("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n{\"errorCode\"", false);
		sender = HttpClient.createSender("Req", "http://127.0.0.1:" + slow.getLocalPort() + "/api", listener());
		sender.start();
		// 500 ms gives the sender time to reach the body read before the stop.
		Thread.sleep(500);
		sender.stopDownload();
		sender.join(5000);
		AppTestSupport.idleFor(100);
		slow.close();
		assertEquals("[aborted]", calls.toString());

		// a connection dropped inside the body is an error, not a cut-off response
		calls.clear();
		// The same short body with the line closed ends before the 100 announced bytes, which the
		// client reports as an error.
		ServerSocket cut = reply("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n{\"errorCode\"", true);
		HttpClient.sendRequest("Req", "http://127.0.0.1:" + cut.getLocalPort() + "/api", listener());
		waitForCall();
		cut.close();
		assertEquals("[error Req " + HttpCallbackWrapper.MSG_ERROR + "]", calls.toString());

		// a reply without a body still reaches the listener
		calls.clear();
		// A 204 reply carries no body, yet onHttpResponseReceived is still called.
		ServerSocket empty = reply("HTTP/1.1 204 No Content\r\n\r\n", true);
		HttpClient.sendRequest("Req", "http://127.0.0.1:" + empty.getLocalPort() + "/api", listener());
		waitForCall();
		empty.close();
		assertEquals("[response Req]", calls.toString());

		// a failed request sent without a listener reports to no one
		sender = HttpClient.createSender("Req", "http://127.0.0.1:" + closed.getLocalPort() + "/api", null);
		// No assertion follows; the request only has to fail and end without a listener to call.
		sender.start();
		sender.join(5000);
		AppTestSupport.idleFor(100);
	}

	/** A one-shot server that reads the request, writes the raw reply and closes or keeps the line. */
	private static ServerSocket reply(final String raw, final boolean close) throws Exception {
		final ServerSocket server = new ServerSocket(0);
		new Thread() {
			public void run() {
				try {
					Socket socket = server.accept();
					BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
					// Reads header lines up to the blank line that ends the request; a null line
					// throws, which the catch below takes in.
					while (!in.readLine().isEmpty())
						;
					socket.getOutputStream().write(raw.getBytes("UTF-8"));
					socket.getOutputStream().flush();
					// Holding the line open keeps the client waiting for the rest of the declared
					// body.
					if (close)
						socket.close();
				} catch (Exception e) {
					// the test closes the server
				}
			}
		}.start();
		return server;
	}

	/**
	 * Each callback is recorded as a short tag, so one call list shows both which callbacks ran
	 * and their order.
	 */
	private HttpResponseListener listener() {
		return new HttpResponseListener() {
			public void onHttpResponseReceived(String requestId, String response) {
				calls.add("response " + requestId);
			}

			public void onHttpError(String requestId, int errorNo, String message) {
				calls.add("error " + requestId + " " + errorNo);
			}

			public void onHttpAborted() {
				calls.add("aborted");
			}
		};
	}

	private void waitForCall() {
		AppTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !calls.isEmpty();
			}
		});
	}
}
