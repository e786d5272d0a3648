package vn.belrotro.bigoclip.gcm;

import android.content.Context;
import android.content.Intent;

public final class CommonUtilities {

	public static final String SERVER_URL = "http://google.com";

	public static final String SENDER_ID = "999999";

	public static final String APP_ID = "3";

	public static final String DISPLAY_MESSAGE_ACTION = "vn.belrotro.bigoclip.DISPLAY_MESSAGE";

	/**
	 * Notifies UI to display a message.
	 * 
	 * @param context
	 *            application's context.
	 * @param message
	 *            message to be displayed.
	 */
	public static void displayMessage(Context context, String message) {
		// Receivers registered for DISPLAY_MESSAGE_ACTION read the text from the "message" extra,
		// so that key must match on both sides.
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtra("message", message);
		context.sendBroadcast(intent);
	}
}
