/*
 * Process-wide mutable state held in static fields: the API address, the login flag, and the
 * account and app info that fragments read and replace.
 */
package vn.belrotro.bigoclip.contraints;

import vn.belrotro.bigoclip.model.Account;
import vn.belrotro.bigoclip.model.ApplicationInfor;

public class Constraint {

	public static String API_URL = "";

	public static final String API_MSISDN = "";

	public static boolean isLogin = false;

	public static String REDIRECT_URL = "";

	public static final String FIRST_TIME = "first_time";

	public static Account account = new Account();

	public static ApplicationInfor appInfor = new ApplicationInfor();

}
