/*
 * Carries the outcome of one request from the sender thread to the listener. The setters fill
 * status, response and message, and the wrapper is then posted to a Handler as a Runnable. run
 * picks the listener callback from the status.
 */
package vn.belrotro.bigoclip.http;

public class HttpCallbackWrapper implements Runnable {
	public final static int MSG_ON_RECV = 101;
	public final static int MSG_FINISHED = 102;
	public final static int MSG_ERROR = 103;
	public final static int MSG_ABORTED = 104;

	private HttpResponseListener listener;
	private String requestId;
	private int status;
	private String response;
	private String message;

	public HttpCallbackWrapper(HttpResponseListener listener, String requestId) {
		this.listener = listener;
		this.requestId = requestId;
	}

	@Override
	public void run() {
		// Any status other than the three handled ones, including MSG_ON_RECV or the unset value
		// 0, delivers nothing; so does a request sent without a listener.
		if (!hasCallback()) {
			return;
		}
		switch (status) {
		case MSG_FINISHED:
			// response is null when the reply had no body.
			listener.onHttpResponseReceived(requestId, response);
			break;
		case MSG_ERROR:
			// errorNo is always MSG_ERROR here, so the cause is only in message.
			listener.onHttpError(requestId, MSG_ERROR, message);
			break;
		case MSG_ABORTED:
			listener.onHttpAborted();
			break;

		default:
			break;
		}

	}

	public void setResponse(String response) {
		this.response = response;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Lets the sender skip posting a result when no listener was given.
	 */
	public boolean hasCallback() {
		return listener != null;
	}

}
