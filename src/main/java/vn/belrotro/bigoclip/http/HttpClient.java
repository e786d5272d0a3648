/*
 * Starts background HTTP requests. Each call builds its own sender thread and callback wrapper.
 * The Handler is created on the calling thread, so that thread needs a Looper, and listener
 * callbacks run on it. sendRequest starts the sender at once, while createSender returns it
 * unstarted.
 */
package vn.belrotro.bigoclip.http;

import android.os.Handler;
import android.util.Log;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;

public class HttpClient {
	public static void sendRequest(String requestId, HttpPost request,
			HttpResponseListener listener) {
		new HttpSender(request, new Handler(), new HttpCallbackWrapper(
				listener, requestId)).start();
	}

	public static void sendRequest(String requestId, String url,
			HttpResponseListener listener) {
		// A null url only logs an error, so no request starts and the listener never hears back.
		if (url == null) {
			Log.e("MDE", "Url:" + url + " not set!");
		} else {
			// The String form of sendRequest sends a GET.
			new HttpSender(new HttpGet(url), new Handler(),
					new HttpCallbackWrapper(listener, requestId)).start();
		}
	}

	public static void sendRequest(String requestId, HttpUriRequest request,
			HttpResponseListener listener) {
		new HttpSender(request, new Handler(), new HttpCallbackWrapper(
				listener, requestId)).start();
	}
	
	/**
	 * The createSender variants build the sender without starting it, letting the caller keep it
	 * for stopDownload before calling start().
	 */
	public static HttpSender createSender(String requestId, HttpUriRequest request,
			HttpResponseListener listener) {
		return new HttpSender(request, new Handler(), new HttpCallbackWrapper(
				listener, requestId));
	}
	
	/**
	 * Unlike the String form of sendRequest, this builds a POST. It returns null for a null url,
	 * so callers must check the result before calling start().
	 */
	public static HttpSender createSender(String requestId, String url,
			HttpResponseListener listener) {
		HttpSender sender = null;
		if (url == null) {
			Log.e("MDE", "Url:" + url + " not set!");
		} else {
			sender = new HttpSender(new HttpPost(url), new Handler(),
					new HttpCallbackWrapper(listener, requestId));
		}
		
		return sender;
	}
	
	public static HttpSender createSender(String requestId, HttpPost request,
			HttpResponseListener listener) {
		return new HttpSender(request, new Handler(), new HttpCallbackWrapper(
				listener, requestId));
	}

}
