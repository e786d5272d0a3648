package vn.belrotro.bigoclip.util;

import android.util.Log;

import vn.belrotro.bigoclip.BuildConfig;

public class LogUtil {

	/**
	 * Logs only in debug builds; msg is written with String.valueOf, so null prints "null".
	 */
	public static void debug(String tag, Object msg) {
		if (BuildConfig.DEBUG) {
			// The conversion happens inside the check, so release builds skip it.
			Log.d(tag, String.valueOf(msg));
		}
	}
}
