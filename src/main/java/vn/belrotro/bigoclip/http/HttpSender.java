package vn.belrotro.bigoclip.http;

import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpUriRequest;

import vn.belrotro.bigoclip.util.Utils;

public class HttpSender extends Thread {
	public static final String TAG = "HttpSender";

	private HttpUriRequest request;
	private Handler handler;
	private HttpCallbackWrapper callback;

	/**
	 * Volatile so a stop requested from another thread is seen by run().
	 */
	protected volatile boolean mStopped = false;
	private Object stateLock = new Object();

	protected HttpSender(HttpUriRequest request, Handler h,
			HttpCallbackWrapper callback) {
		this.request = request;
		this.handler = h;
		this.callback = callback;
		// Runs just below normal priority so network work yields to the UI thread.
		this.setPriority(Thread.NORM_PRIORITY - 1);
	}

	public void run() {
		// A new client is built per request; its connection manager is shut down in finally.
		org.apache.http.client.HttpClient client = SimpleHttpClient.instance().getClient();
		try {
			if (mStopped) {
				return;
			}

			HttpResponse response = null;

			// Locks the per-request client instance, so it does not serialise separate requests.
			synchronized (client) {
				response = client.execute(request);
			}
			
			String result = null;
			// A reply without a body, such as 204 No Content, is delivered as a null response.
			if (response != null && response.getEntity() != null) {
				HttpEntity httpEntity = response.getEntity();
				InputStream inputStream = httpEntity.getContent();
				result = convertStreamToString(inputStream);
			}
					

			// A stop that came while the body was read has already reported the abort; once the
			// request is cleared here, a later stop reports nothing.
			synchronized (stateLock) {
				if (mStopped) {
					return;
				}
				request = null;
			}
			if (callback != null && callback.hasCallback()) {
				callback.setStatus(HttpCallbackWrapper.MSG_FINISHED);
				callback.setResponse(result);
				handler.post(callback);
			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
			callback.setStatus(HttpCallbackWrapper.MSG_ERROR);
			callback.setMessage(e.getMessage());
			handler.post(callback);
		} catch (IOException e) {
			e.printStackTrace();
			// An abort from stopDownload ends here too; it has already reported itself.
			if (mStopped) {
				return;
			}
			callback.setStatus(HttpCallbackWrapper.MSG_ERROR);
			callback.setMessage(e.getMessage());
			handler.post(callback);
		} finally {
			// Clearing under stateLock keeps stopDownload from aborting a request that has already
			// finished.
			synchronized (stateLock) {
				request = null;
			}

			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * Does nothing if already stopped, if the thread has ended or if its reply is already on its way,
	 * so the aborted callback fires at most once and never beside a response.
	 */
	public void stopDownload() {
		if (mStopped || !this.isAlive()) {
			return;
		}

		synchronized (stateLock) {
			if (request == null) {
				return;
			}
			mStopped = true;
			request.abort();
		}
		this.interrupt();

		/* Call receiver immediately */
		callback.setStatus(HttpCallbackWrapper.MSG_ABORTED);
		handler.post(callback);
	}

	/**
	 * Every line gets a trailing "\n", so "a\r\nb" becomes "a\nb\n"; a read error is thrown, so a
	 * cut-off body is never taken for a whole one.
	 */
	public static String convertStreamToString(InputStream is) throws IOException {
		return Utils.convertStreamToString(is);
	}
}
