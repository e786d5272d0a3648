/*
 * Hands the URL to any app that handles ACTION_VIEW for it; if no such app exists, startActivity
 * throws ActivityNotFoundException.
 */
package vn.belrotro.bigoclip.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentUtils {

	public static void OpenBrowser(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		context.startActivity(intent);
	}
}
