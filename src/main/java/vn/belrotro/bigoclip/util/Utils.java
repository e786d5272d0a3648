/*
 * Static helpers shared across the app: phone number cleanup and pattern checks, date formatting
 * and parsing, bitmap downsampling, stream reading and copying, HTML wrappers for a WebView,
 * screen size and dp/pixel conversion, package version and device id lookup, soft keyboard
 * control, and thousands grouping for number strings. The precompiled Patterns and DateFormat
 * instances are static fields shared by every caller. The msisdn checks expect a string of digits
 * starting with 84 and nothing else, so raw user input should go through normalizeMsisdn before
 * isValidMsisdn or isValidVnpMsisdn.
 */
package vn.belrotro.bigoclip.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.regex.Pattern;

import vn.belrotro.bigoclip.MyAppApplication;

public class Utils {

	/**
	 * matches() must cover the whole string: 84 followed by 9 or 10 digits, so 11 or 12
	 * characters, with no "+" or spaces.
	 */
	private static final Pattern msisdnPattern = Pattern.compile("84[0-9]{9,10}");
	/**
	 * The whole string must be 12 to 15 digits.
	 */
	private static final Pattern seriPattern = Pattern.compile("[0-9]{12,15}");
	/**
	 * The string must be 84, then one of the listed prefixes, then exactly 7 digits; for example
	 * "84912345678" matches through the prefix 91.
	 */
	private static final Pattern vnpMsisdnPattern = Pattern.compile("84(91|94|123|124|125|127|129)[0-9]{7}");

	/**
	 * These formatters use the default locale and time zone. formatLongDateTime and
	 * stringToLongDate share this pattern, so the output of one is valid input for the other.
	 */
	private static final DateFormat longDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private static final DateFormat fullDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	public static final DateFormat DAY_MONTH_YEAR = new SimpleDateFormat("dd/MM/yyyy");
	private static final DateFormat shortDateFormat = new SimpleDateFormat("dd/MM HH:mm");

	public static boolean isNullOrEmpty(String str) {
	    return str == null || str.length() == 0;
	}
	
	public static String urlFormat(String url){
		// Only spaces are encoded; a null url throws NullPointerException.
		return url.replace(" ", "%20");
	}
	
	// convert InputStream to String
	public static String convertStreamToString(InputStream is) throws IOException {
		// Decodes with the platform default charset. Every line, including the last, gets "\n"
		// appended. A read error is thrown, and the stream is always closed.
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}
	
	/**
	 * First decodes only the image bounds, then decodes again with a sample size. scale doubles
	 * each time both sides can still be halved: for 2000x1500 with requiredSize 300, the sides go
	 * to 1000x750 and then 500x375, and scale ends at 4. Both streams are closed. A missing
	 * file returns null.
	 */
	public static Bitmap decodeFile(File file, int requiredSize) {
		try {
			final BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;

			FileInputStream stream1 = new FileInputStream(file);

			// With inJustDecodeBounds set, decodeStream only fills outWidth and outHeight. The
			// stream is then closed, so a second stream is opened for the real decode.
			BitmapFactory.decodeStream(stream1, null, o);
			stream1.close();

			final int REQUIRED_SIZE = requiredSize;

			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = 1;
			// The loop stops only once a halved side drops below REQUIRED_SIZE, so requiredSize
			// must be positive.
			while (true) {
				if (width_tmp / 2 < REQUIRED_SIZE
						|| height_tmp / 2 < REQUIRED_SIZE)
					break;
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			// BitmapFactory treats inSampleSize as a power-of-two divisor of each side, and the
			// loop only ever produces powers of two.
			o2.inSampleSize = scale;
			FileInputStream stream2 = new FileInputStream(file);
			Bitmap bitmap = BitmapFactory.decodeStream(stream2, null, o2);
			stream2.close();
			return bitmap;

		} catch (IOException e) {
		}
		return null;
	}
	
	/**
	 * Copies until end of stream. A read or write error is thrown to the caller, so a partial copy
	 * is never taken for a complete one. Neither stream is closed.
	 */
	public static void CopyStream(InputStream is, OutputStream os) throws IOException {
		byte[] buffer = new byte[1024];
		while (true) {
			int len = is.read(buffer, 0, buffer.length);
			if (len == -1) {
				break;
			}
			os.write(buffer, 0, len);
		}
	}

	public static boolean isFree(String state) {
		boolean isReg = true;
		try {
			// Only a parsable integer above 0 gives false. Null, "0", negative numbers and
			// non-numeric text all give true; non-numeric text does so through the swallowed
			// exception.
			if (state != null && Integer.valueOf(state) > 0)
				isReg = false;
		} catch (Exception e) {
		}
		return isReg;
	}

	public static String StringFormatHttp(String strRawUrl) {
		// replaceAll treats " " as a regex matching one literal space, so the result equals
		// urlFormat's.
		return strRawUrl.replaceAll(" ", "%20");
	}
	
	@SuppressLint("DefaultLocale")
	public static String durationInSecondsToString(int duration) {
		// For 3725 seconds: hours is 1, minutes is 62 - 60 = 2, and seconds is 3725 - 3600 - 120 =
		// 5, giving "1:02:05". Hours are not capped at 24.
		int hours = duration / 3600;
		int minutes = (duration / 60) - (hours * 60);
		int seconds = duration - (hours * 3600) - (minutes * 60);
	
		String result = String.format("%d:%02d:%02d", hours, minutes, seconds);
		return result;
	}

	public static boolean isValidSeri(String seri) {
		return seri == null ? false : seriPattern.matcher(seri).matches();
	}

	/**
	 * Check msisdn to valid or not
	 * @param msisdn : in international format starting with 84
	 */
	public static boolean isValidMsisdn(String msisdn) {
		return msisdn == null ? false : msisdnPattern.matcher(msisdn).matches();
	}

	/**
	 * Check vnp msisdn to valid or not
	 * @param msisdn : in international format starting with 84
	 */
	public static boolean isValidVnpMsisdn(String msisdn) {
		return msisdn == null ? false : vnpMsisdnPattern.matcher(msisdn).matches();
	}

	/**
	 * Removes whitespace and a leading "+" or "00" from the msisdn, and
	 * replaces a leading "0" with the country code 84.
	 */
	public static String normalizeMsisdn(String msisdn) {
		if (msisdn == null)
			return null;
		// Whitespace is removed first so the prefix checks see the real leading characters. A "+"
		// is then dropped before the "00" check.
		msisdn = msisdn.replaceAll("\\s", "");
		if (msisdn.startsWith("+"))
			msisdn = msisdn.substring(1);
		// "00" is tested before "0" because it also starts with "0". So "0084912345678" becomes
		// "84912345678", while "0912345678" becomes "84912345678" through the else branch.
		if (msisdn.startsWith("00")) {
			msisdn = msisdn.substring(2);
		} else if (msisdn.startsWith("0")) {
			msisdn = "84" + msisdn.substring(1);
		}
		return msisdn;
	}

	/**
	 * Forces this application process to exit. The argument is ignored.
	 */
	public static void killApp(boolean killProcess) {
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public static int getWidth(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// Returns the width of the default display in pixels.
		return display.getWidth();
	}

	public static int getHeight(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		return display.getHeight();
	}

	/**
	 * Generates html code for a given text content.
	 * 
	 * @param content
	 *            The content text for the view.
	 * @param w
	 *            The view width in pixels; images get this width minus 10.
	 * @param fontSize
	 *            The font size of the content in pixels.
	 * @param debug
	 *            Not used.
	 * @return The html content to be shown in a WebView.
	 */
	public static String generateHtml(String content, int w, int fontSize,
			boolean debug) {
		// All four templates are "%s", so the concatenated string has four placeholders, filled in
		// argument order: background, font color, font size, image width.
		final String IMG_WIDTH_TEMPLATE = "%s";
		final String BGCOLOR_TEMPLATE = "%s";
		final String FONT_COLOR_TEMPLATE = "%s";
		final String FONT_SIZE_TEMPLATE = "%s";

		int imgWidth = w - 10;
		String bgColor = "transparent";
		String fontColor = "#111111";

		// content is appended after format runs, so a "%" inside it is not read as a specifier.
		// With w 320 and fontSize 16, the CSS gets font-size 16px and an img width of 310px.
		return String
				.format("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"><style type=\"text/css\">body { background-color: "
						+ BGCOLOR_TEMPLATE
						+ "; color: "
						+ FONT_COLOR_TEMPLATE
						+ "; font-size: "
						+ FONT_SIZE_TEMPLATE
						+ ";} img{width: "
						+ IMG_WIDTH_TEMPLATE
						+ ";}</style></head><body>",
						bgColor, fontColor, String.valueOf(fontSize) + "px",
						String.valueOf(imgWidth) + "px")
				+ content + "</body></html>";
	}

	public static String generateHtml2(String content, int w) {
		final String IMG_WIDTH_TEMPLATE = "%s";

		String bgColor = "transparent";
		// w is not used. The single placeholder is filled with "100%", and because it is passed as
		// an argument its "%" is not parsed.
		return String
				.format("<html><head><meta http-equiv=\"Content-Type\" content=\"width=device-width; user-scalable=yes; text/html; charset=utf-8\"><style type=\"text/css\">body { background-color: "
						+ bgColor
						+ "; text-align: center!important; } img { display: block; margin: 0 auto; height: auto;max-width: "
						+ IMG_WIDTH_TEMPLATE + ";}</style></head><body>",
						"100%")
				+ content + "</body></html>";
	}

	public static String generateHtml3(String content, int w) {
		final String IMG_WIDTH_TEMPLATE = "%s";

		String bgColor = "transparent";
		String fontColor = "#111111";
		// Same as generateHtml2, but with justified text and a fixed dark font color.
		return String
				.format("<html><head><meta http-equiv=\"Content-Type\" content=\"width=device-width; user-scalable=yes; text/html; charset=utf-8\"><style type=\"text/css\">body { background-color: "
						+ bgColor
						+ "; text-align: justify!important;color: "
						+ fontColor
						+ ";} img { display: block; margin: 0 auto; height: auto;max-width: "
						+ IMG_WIDTH_TEMPLATE + ";}</style></head><body>",
						"100%")
				+ content + "</body></html>";
	}
	
	public static String formatLongDateTime(Date date){
		return longDateFormat.format(date);
	}
	
	public static String formatFullDateTime(Date date){
		return fullDateFormat.format(date);
	}
	
	public static String formatDayMonthYear(Date date){
		return DAY_MONTH_YEAR.format(date);
	}
	
	public static Date stringToLongDate(String strDate){
		Date date = null;
		try {
			// Any parse failure, including a null argument, is swallowed and leaves date null.
			date = longDateFormat.parse(strDate);
		} catch (Exception e) {}
		return date;
	}
	
	public static String formatShortDateTime(Date date) {
		return shortDateFormat.format(date);
	}
	
	public static String stringToShortDate(String strDate){
		// Input in the "yyyy-MM-dd HH:mm:ss" form comes back as "dd/MM HH:mm"; anything unparsable
		// comes back unchanged.
		Date date = Utils.stringToLongDate(strDate);
		if(date != null){
			return shortDateFormat.format(date);
		}else {
			return strDate;
		}
	}
	
	public static float convertDpToPixel(float dp, Context context){
	    Resources resources = context.getResources();
	    DisplayMetrics metrics = resources.getDisplayMetrics();
	    // density is the scale from dp to pixels; at density 2.0, 16dp gives 32px.
	    float px = metrics.density * dp;
	    return px;
	}
	
	public static float convertPixelsToDp(float px, Context context){
	    Resources resources = context.getResources();
	    DisplayMetrics metrics = resources.getDisplayMetrics();
	    // This is the inverse: at density 2.0, 32px gives 16dp.
	    float dp = px / metrics.density;
	    return dp;
	}
	
	public static String getVersionName(Context context, Class cls){
		String versionName = "";
		
		try {
		  ComponentName comp = new ComponentName(context, cls);
		  // Only the package name from cls's ComponentName is used. If that package is not found,
		  // the result stays the empty string.
		  PackageInfo pinfo = context.getPackageManager().getPackageInfo(comp.getPackageName(), 0);
		  versionName = pinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {}
		
		return versionName;
	}

	public static int getVersionCode(Context context, Class cls){
		int versionCode = 0;
		try { 
			ComponentName comp = new ComponentName(context, cls);
			PackageInfo pinfo = context.getPackageManager().getPackageInfo(
					comp.getPackageName(), 0);
			// On NameNotFoundException the result stays 0.
			versionCode = pinfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}

		return versionCode;
	}
	
	public static String getDeviceId(Context con) {
		String device_id = Settings.Secure.getString(con.getContentResolver(), Settings.Secure.ANDROID_ID);
				
		// A null ANDROID_ID, or one equal to either listed value, falls back to the "device_id"
		// preference, which is null if it was never stored.
		if (device_id == null || device_id.equals("9774d56d682e549c")|| device_id.equals("0000000000000000")) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(con);
			device_id = prefs.getString("device_id", null);
		}
		
		return device_id;
	}
	
	public static void hideSoftKeyboard(final Activity activity) {
		// getCurrentFocus returns null when no view has focus. The resulting exception is
		// swallowed, so the call then does nothing.
		try {
			((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE))
			.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
		} catch(Exception e){}
	}
	
	public static void showSoftKeyboard(final Activity activity) {
		try {
			((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE))
			.showSoftInput(activity.getCurrentFocus(), 0);
		} catch(Exception e){}
	}
	
	public static MyAppApplication getMyApplication(Context con){
		// Throws ClassCastException unless the application object is a MyAppApplication.
		return (MyAppApplication) con.getApplicationContext();
	}
	
	public static int random( int min, int max ){
		try {
			Random rand = new Random();
			// nextInt(max - min + 1) gives 0 to max - min, so random(1, 6) yields 1 to 6. If max <
			// min the bound is not positive, nextInt throws, and -1 is returned.
			return (rand.nextInt( max - min + 1 ) + min);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	
	public static String formatCurrency(String s, String gr_delimiter) {
		// Input that already contains the delimiter is returned as is, so formatting twice adds no
		// extra delimiters.
		if (isNullOrEmpty(s) || isNullOrEmpty(gr_delimiter) || s.contains(gr_delimiter))
			return s;
		int count = 0;
		String f = "", tempVal = "", begin_char = "";
		// A leading sign, and any fractional part starting at the first ".", are set aside and
		// rejoined around the grouped digits.
		if(s.startsWith("-")){
			begin_char = s.substring(0, s.indexOf("-") + 1);
			s = s.substring(s.indexOf("-") + 1, s.length());
		}else if(s.startsWith("+")){
			begin_char = s.substring(0, s.indexOf("+") + 1);
			s = s.substring(s.indexOf("+") + 1, s.length());
		}
		if(s.contains(".")){
			tempVal = s.substring(0, s.indexOf("."));
			f = s.substring(s.indexOf("."), s.length());
			s = tempVal;
		}
		// Traced for "-1234567.89" with ",": begin_char is "-", f is ".89" and s is "1234567".
		// Digits are prepended from the right with a delimiter after every third, giving
		// "-1,234,567.89".
		if (s.length() > 3) {
			for (int i = s.length() - 1; i >= 0; i--) {
				f = s.charAt(i) + f;
				count++;
				// The i != 0 check keeps a delimiter off the front: "123456" gives "123,456", not
				// ",123,456".
				if (count == 3 && i != 0) {
					f = gr_delimiter + f;
					count = 0;
				}
			}
			f = begin_char + f;
			return f;
		} else {
			// Three digits or fewer need no grouping.
			return begin_char + s + f;
		}
	}
}
