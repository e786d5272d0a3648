package vn.belrotro.bigoclip.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.Date;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The rules of Utils, StringUtil and NetworkUtil on their edge cases. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Test
	public void msisdnIsNormalisedAndChecked() {
		assertNull(Utils.normalizeMsisdn(null));
		assertEquals("84912345678", Utils.normalizeMsisdn("+84 912 345 678"));
		assertEquals("84912345678", Utils.normalizeMsisdn("0912345678"));
		assertEquals("84912345678", Utils.normalizeMsisdn("0084912345678"));
		assertEquals("0912345678", Utils.normalizeMsisdn("000912345678"));
		assertTrue(Utils.isValidMsisdn("84912345678") && Utils.isValidMsisdn("841234567890"));
		assertFalse(Utils.isValidMsisdn("8491234567") || Utils.isValidMsisdn("8412345678901")
				|| Utils.isValidMsisdn("0912345678") || Utils.isValidMsisdn(null));
		assertTrue(Utils.isValidVnpMsisdn("84912345678") && Utils.isValidVnpMsisdn("841231234567"));
		assertFalse(Utils.isValidVnpMsisdn("84981234567") || Utils.isValidVnpMsisdn("8491234567")
				|| Utils.isValidVnpMsisdn(null));
		assertTrue(Utils.isValidSeri("123456789012") && Utils.isValidSeri("123456789012345"));
		assertFalse(Utils.isValidSeri("12345678901") || Utils.isValidSeri("1234567890123456")
				|| Utils.isValidSeri(null));
	}

	@Test
	public void currencyIsGroupedInThrees() {
		assertEquals("-1,234,567.89", Utils.formatCurrency("-1234567.89", ","));
		assertEquals("+1,234", Utils.formatCurrency("+1234", ","));
		assertEquals("123,456", Utils.formatCurrency("123456", ","));
		assertEquals("999.5", Utils.formatCurrency("999.5", ","));
		assertEquals("1,234", Utils.formatCurrency("1,234", ","));
		assertNull(Utils.formatCurrency(null, ","));
	}

	@Test
	public void durationsAndDates() {
		assertEquals("0:00:59", Utils.durationInSecondsToString(59));
		assertEquals("1:02:05", Utils.durationInSecondsToString(3725));
		assertEquals("25:00:00", Utils.durationInSecondsToString(90000));

		Date date = Utils.stringToLongDate("2015-03-10 20:15:00");
		assertEquals("2015-03-10 20:15:00", Utils.formatLongDateTime(date));
		assertEquals("10/03/2015 20:15:00", Utils.formatFullDateTime(date));
		assertEquals("10/03/2015", Utils.formatDayMonthYear(date));
		assertEquals("10/03 20:15", Utils.stringToShortDate("2015-03-10 20:15:00"));
		assertEquals("yesterday", Utils.stringToShortDate("yesterday"));
		assertNull(Utils.stringToLongDate(null));
		assertNull(Utils.stringToLongDate("10/03/2015"));
	}

	@Test
	public void stringRules() {
		assertTrue(StringUtil.isBlank(null) && StringUtil.isBlank(" \t\n"));
		assertFalse(StringUtil.isBlank(" a ") || StringUtil.isEmpty(" "));
		assertEquals("abc", StringUtil.trim(" a b\tc "));
		assertEquals("", StringUtil.stringNullToEmpty(null));
		assertEquals("Tom  Jerry", StringUtil.cleanHTML("<p>Tom &amp; <b>Jerry</b></p>"));
		assertEquals("abc", StringUtil.subString("abcdef", 3));
		assertEquals("abc", StringUtil.subString("abc", 5));
		assertNull(StringUtil.subString(null, 2));
		assertEquals("a%20b%20c", Utils.urlFormat("a b c"));
	}

	@Test
	public void streamsAndImagesAreReadWhole() throws Exception {
		File file = File.createTempFile("image", ".png");
		ImageIO.write(new BufferedImage(2000, 1500, BufferedImage.TYPE_INT_RGB), "png", file);
		assertEquals(500, Utils.decodeFile(file, 300).getWidth());
		assertNull(Utils.decodeFile(new File(file.getPath() + ".missing"), 300));
		file.delete();

		assertEquals("a\nb\n", Utils.convertStreamToString(new ByteArrayInputStream("a\r\nb".getBytes())));
		ByteArrayOutputStream copy = new ByteArrayOutputStream();
		Utils.CopyStream(new ByteArrayInputStream("abc".getBytes()), copy);
		assertEquals("abc", copy.toString());
		// a read error part way through is thrown, not taken for the end
		try {
			Utils.convertStreamToString(failing());
			fail("a cut-off text was returned");
		} catch (IOException expected) {
		}
		try {
			Utils.CopyStream(failing(), new ByteArrayOutputStream());
			fail("a cut-off copy was taken for a whole one");
		} catch (IOException expected) {
		}
	}

	/** Gives "abc\n" and then fails. */
	private static InputStream failing() {
		return new SequenceInputStream(new ByteArrayInputStream("abc\n".getBytes()), new InputStream() {
			public int read() throws IOException {
				throw new IOException("connection reset");
			}
		});
	}

	@Test
	public void networkIsReducedToALabel() {
		assertNetwork("-", null);
		assertNetwork("-", info(ConnectivityManager.TYPE_WIFI, 0, NetworkInfo.State.DISCONNECTED));
		assertNetwork("WIFI", info(ConnectivityManager.TYPE_WIFI, 0, NetworkInfo.State.CONNECTED));
		assertNetwork("2G", info(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE,
				NetworkInfo.State.CONNECTED));
		assertNetwork("3G", info(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPAP,
				NetworkInfo.State.CONNECTED));
		assertNetwork("4G", info(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE,
				NetworkInfo.State.CONNECTED));
		assertNetwork("?", info(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR,
				NetworkInfo.State.CONNECTED));
		assertNetwork("?", info(ConnectivityManager.TYPE_ETHERNET, 0, NetworkInfo.State.CONNECTED));
	}

	private static NetworkInfo info(int type, int subType, NetworkInfo.State state) {
		return ShadowNetworkInfo.newInstance(null, type, subType, true, state);
	}

	private static void assertNetwork(String label, NetworkInfo info) {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(info);
		assertEquals(label, NetworkUtil.getNetworkClass(context));
		assertEquals(!label.equals("-") && !label.equals("?"), NetworkUtil.isConnecting(context));
	}
}
