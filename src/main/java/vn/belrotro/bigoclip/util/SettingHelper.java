/*
 * Reads and writes single string values by key, looking up the shared preferences on every call.
 * Writes use commit, which stores the value synchronously before returning.
 */
package vn.belrotro.bigoclip.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * String settings kept in the default SharedPreferences of the application.
 */
public class SettingHelper {

	public static void putString(Context context, String key, String value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
	}

	/**
	 * Returns defValue when the key has never been written.
	 */
	public static String getString(Context context, String key, String defValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
	}
}
