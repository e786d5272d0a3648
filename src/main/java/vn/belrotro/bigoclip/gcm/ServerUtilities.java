/*
 * Tells the app server about a device's push registration. register and unregister each call send
 * with their command name. send builds the URL with ServiceRequest.registerDevice, runs a GET,
 * reads the body into a ServiceResult and returns whether errorCode was 0. Each method then shows
 * a success or error string through CommonUtilities.displayMessage.
 */
package vn.belrotro.bigoclip.gcm;

import android.content.Context;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

import vn.belrotro.bigoclip.R;
import vn.belrotro.bigoclip.http.HttpSender;
import vn.belrotro.bigoclip.http.SimpleHttpClient;
import vn.belrotro.bigoclip.service.ServiceRequest;
import vn.belrotro.bigoclip.service.ServiceResult;
import vn.belrotro.bigoclip.util.JsonUtil;
import vn.belrotro.bigoclip.util.ServiceException;
import vn.belrotro.bigoclip.util.SettingHelper;

/**
 * Reports the push registration id to the app server stored by FlashScreen under "server_url".
 * The calls block, so they must run off the UI thread (the push service's worker does).
 */
public final class ServerUtilities {

	public static void register(Context context, String regId, String appId) {
		boolean done = send(context, "RegisterDevice", regId, appId);
		CommonUtilities.displayMessage(context,
				context.getString(done ? R.string.server_registered : R.string.server_register_error));
	}

	public static void unregister(Context context, String regId, String appId) {
		boolean done = send(context, "UnregisterDevice", regId, appId);
		CommonUtilities.displayMessage(context,
				context.getString(done ? R.string.server_unregistered : R.string.server_unregister_error));
	}

	/**
	 * True when the server answered with errorCode 0.
	 */
	private static boolean send(Context context, String cmd, String regId, String appId) {
		// server_url is read on every call, so a newly stored address is used at once.
		String url = ServiceRequest.registerDevice(SettingHelper.getString(context, "server_url", ""), cmd, regId, appId);
		HttpClient client = SimpleHttpClient.instance().getClient();
		try {
			HttpResponse response = client.execute(new HttpGet(url));
			ServiceResult result = JsonUtil.toObjectServiceResultT(
					HttpSender.convertStreamToString(response.getEntity().getContent()), ServiceResult.class);
			// An empty reply, which parses to null, counts as a failure just like a nonzero
			// errorCode.
			return result != null && result.errorCode == 0;
		} catch (IOException e) {
			// Network and parse errors both end as false; any other runtime exception propagates.
			e.printStackTrace();
			return false;
		} catch (ServiceException e) {
			e.printStackTrace();
			return false;
		} finally {
			// Runs on every path, success or exception, shutting down the connection manager of
			// the client used for this request.
			client.getConnectionManager().shutdown();
		}
	}
}
