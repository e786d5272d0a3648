package vn.belrotro.bigoclip.http;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class SimpleHttpClient {

	/**
	 * Lazily created without synchronisation; concurrent first calls may build two instances.
	 */
	private static SimpleHttpClient sharedInstance = null;

	private ClientConnectionManager connectionManager;

	private HttpParams params;

	/**
	 * Timeouts are in milliseconds: 10000 gives 10 seconds for connect and for each socket read.
	 */
	private int connectionTimeout = 10000;

	private int socketTimeout = 10000;

	public static SimpleHttpClient instance() {
		if (sharedInstance == null) {
			sharedInstance = new SimpleHttpClient();
			sharedInstance.init();
		}

		return sharedInstance;
	}

	public HttpParams getParams() {
		return params;
	}

	public synchronized org.apache.http.client.HttpClient getClient() {
		// After the first init both fields are non-null, so every call rebuilds params and the
		// connection manager. One call at a time, so each client gets its own manager, which its
		// caller shuts down; concurrent requests never share one.
		if (connectionManager != null || params != null) {
			init();
		}

		return new DefaultHttpClient(connectionManager, params);
	}

	private void init() {
		params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, connectionTimeout);
		HttpConnectionParams.setSoTimeout(params, socketTimeout);

		SchemeRegistry registry = new SchemeRegistry();
		// Only https on 443 and http on 80 are registered; other schemes fail at execute.
		registry.register(new Scheme("https", SSLSocketFactory
				.getSocketFactory(), 443));
		registry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));

		// Thread-safe manager lets one client be shared across threads.
		connectionManager = new ThreadSafeClientConnManager(params, registry);
	}

}
