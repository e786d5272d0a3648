/*
 * Each method joins a base URL, the CMD_CODE and its parameters in a fixed order, passing each
 * parameter through param. Only the values are encoded; the command and the keys go in raw. For
 * example, searchMovies("SEARCH", "a b", 10, 1, 0, 0) gives
 * API_URL?CMD_CODE=SEARCH&tags=a+b&page_size=10&page=1&sort=0&filter=0.
 */
package vn.belrotro.bigoclip.service;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import vn.belrotro.bigoclip.contraints.CMDKey;
import vn.belrotro.bigoclip.contraints.Constraint;

/**
 * Builds the GET URLs of the service: API_URL?CMD_CODE=command followed by the URL-encoded
 * parameters.
 */
public class ServiceRequest {

	public static String getApplicationInfor(String cmd, String os, String device_id, String version) {
		return Constraint.API_URL + "?CMD_CODE=" + cmd + param("os", os) + param("device_id", device_id)
				+ param("version", version);
	}

	public static String getMsisdn() {
		// This request takes no parameters.
		return Constraint.API_URL + "?CMD_CODE=" + CMDKey.GET_MSISDN;
	}

	public static String getUserInfor(String cmd, String msisdn) {
		return Constraint.API_URL + "?CMD_CODE=" + cmd + param("msisdn", msisdn);
	}

	public static String getLogin(String cmd, String phone, String password) {
		return Constraint.API_URL + "?CMD_CODE=" + cmd + param("phoneNumber", phone) + param("password", password);
	}

	public static String getOTP(String cmd, String phone) {
		return Constraint.API_URL + "?CMD_CODE=" + cmd + param("phoneNumber", phone);
	}

	public static String getMainMenu(String cmd) {
		return Constraint.API_URL + "?CMD_CODE=" + cmd;
	}

	public static String getListMoviesById(String cmd, String id, String type, int pageSize, int page, int sort,
			int filter) {
		// The id and type come first, then the four paging values.
		return Constraint.API_URL + "?CMD_CODE=" + cmd + param("id", id) + param("type", type)
				+ paging(pageSize, page, sort, filter);
	}

	public static String searchMovies(String cmd, String tags, int pageSize, int page, int sort, int filter) {
		return Constraint.API_URL + "?CMD_CODE=" + cmd + param("tags", tags) + paging(pageSize, page, sort, filter);
	}

	public static String getListMoviesNewest(String cmd, String type, int pageSize, int page, int sort, int filter) {
		return Constraint.API_URL + "?CMD_CODE=" + cmd + param("type", type) + paging(pageSize, page, sort, filter);
	}

	public static String getListMoviesSuggest(String cmd, String id, int pageSize, int page, int genreId,
			int countryId) {
		// The suggestion list uses page size and page but no sort or filter, adding genre and
		// country instead.
		return Constraint.API_URL + "?CMD_CODE=" + cmd + param("id", id) + param("page_size", pageSize)
				+ param("page", page) + param("genre_id", genreId) + param("country_id", countryId);
	}

	public static String register(String cmd, String msisdn, String subId) {
		return Constraint.API_URL + "?CMD_CODE=" + cmd + param("msisdn", msisdn) + param("sub_id", subId);
	}

	/**
	 * cmd is RegisterDevice or UnregisterDevice; serverUrl is the address stored at start-up.
	 */
	public static String registerDevice(String serverUrl, String cmd, String regId, String appId) {
		// serverUrl takes the place of API_URL and should carry no query of its own, since
		// ?CMD_CODE is appended straight after it.
		return serverUrl + "?CMD_CODE=" + cmd + param("reg_id", regId) + param("app_id", appId);
	}

	private static String paging(int pageSize, int page, int sort, int filter) {
		// Always in this order: page_size, page, sort, filter.
		return param("page_size", pageSize) + param("page", page) + param("sort", sort) + param("filter", filter);
	}

	/**
	 * "&key=value" with the value URL-encoded as UTF-8; a null value is sent empty.
	 */
	private static String param(String key, Object value) {
		try {
			// String.valueOf turns numbers into decimal text before encoding, so param("page", 2)
			// gives "&page=2" and param("tags", "a b") gives "&tags=a+b".
			return "&" + key + "=" + (value == null ? "" : URLEncoder.encode(String.valueOf(value), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this only turns the checked exception
			// into an unchecked one.
			throw new RuntimeException(e);
		}
	}
}
