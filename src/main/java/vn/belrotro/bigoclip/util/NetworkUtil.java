/*
 * Labels the device's active network connection by asking ConnectivityManager. For mobile data, it
 * sorts the reported subtype into a generation label. isConnecting builds its yes/no answer on
 * that label, so a connected network the mapping cannot classify counts as offline.
 */
package vn.belrotro.bigoclip.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtil {
	/**
	 * Get the class of the active network: "WIFI", "2G", "3G", "4G",
	 * "?" if unknown or "-" if not connected.
	 */
	public static String getNetworkClass(Context context) {
	    ConnectivityManager cm =
	        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo info = cm.getActiveNetworkInfo();
	    // getActiveNetworkInfo returns null when there is no default network, which maps to "-"
	    // just like a network that is present but not connected.
	    if (info == null || !info.isConnected())
	        return "-"; //not connected
	    if (info.getType() == ConnectivityManager.TYPE_WIFI)
	        return "WIFI";
	    if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
	        int networkType = info.getSubtype();
	        switch (networkType) {
	            case TelephonyManager.NETWORK_TYPE_GPRS: // 1
	            case TelephonyManager.NETWORK_TYPE_EDGE: // 2
	            case TelephonyManager.NETWORK_TYPE_CDMA: // 4
	            case TelephonyManager.NETWORK_TYPE_1xRTT: // 7
	            case TelephonyManager.NETWORK_TYPE_IDEN: // 11
	                return "2G";            
	            case TelephonyManager.NETWORK_TYPE_UMTS: // 3
	            case TelephonyManager.NETWORK_TYPE_EVDO_0: //5
	            case TelephonyManager.NETWORK_TYPE_EVDO_A: //6
	            case TelephonyManager.NETWORK_TYPE_HSDPA: //8
	            case TelephonyManager.NETWORK_TYPE_HSUPA: //9
	            case TelephonyManager.NETWORK_TYPE_HSPA: //10
	            case TelephonyManager.NETWORK_TYPE_EVDO_B: //12
	            case TelephonyManager.NETWORK_TYPE_EHRPD:  //14
	            case TelephonyManager.NETWORK_TYPE_HSPAP:  //15
	                return "3G";            
	            case TelephonyManager.NETWORK_TYPE_LTE:    //13
	                return "4G";            
	            // Subtypes not listed, including ones newer than this table, give "?".
	            default:
	                return "?";
	        }
	    }
	    return "?";
	}
	
	public static boolean isConnecting(Context context){
		String type = getNetworkClass(context);
		// == works here because getNetworkClass only returns string literals, which Java interns
		// to one object each. Both "?" and "-" give false.
		return type == "WIFI" || type == "2G" || type == "3G" || type == "4G";
	}
}
