/*
 * Robolectric tests of the side menu's account flows against an AppServer started fresh for each
 * test: login, field checks, forgotten password, registration and logout. Each test points the app
 * at the server and starts it through AppTestSupport. It then opens the sliding menu with the
 * action bar logo, taps a menu view and drives whichever dialog appears. Outcomes are checked
 * through the latest toast, stored settings, menu views and the passwords the server holds.
 */
package vn.belrotro.bigoclip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import vn.belrotro.bigoclip.contraints.Constraint;
import vn.belrotro.bigoclip.util.SettingHelper;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	private AppServer server;
	private MainActivity main;

	@Before
	public void setUp() {
		// Each test gets its own server, and tearDown stops it even when the test fails.
		server = AppServer.start();
		AppTestSupport.pointAt(server);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void loginFromMenuStoresAccountAndRestartLogsIn() {
		main = AppTestSupport.startApp();
		Dialog login = tapInOpenMenu(R.id.avatar_account);
		submit(login, R.id.login_button, "84912345678", "123456", R.string.success_login);

		assertFalse(login.isShowing());
		// A successful login stores both the phone number and the password in the settings.
		assertEquals("84912345678", SettingHelper.getString(main, "phoneNumber", ""));
		assertEquals("123456", SettingHelper.getString(main, "password", ""));
		assertEquals("84912345678", ((TextView) menu(R.id.txt_account)).getText().toString());
		// The account button is visible only while logged in; the next test sees it INVISIBLE
		// after failed logins.
		assertEquals(View.VISIBLE, menu(R.id.btn_account).getVisibility());

		AppTestSupport.pointAt(server);
		// The second start finds the stored credentials and logs in without any dialog.
		main = AppTestSupport.startApp();
		assertEquals("84912345678", Constraint.account.msisdn);
		assertEquals("84912345678", ((TextView) menu(R.id.txt_account)).getText().toString());
	}

	@Test
	public void loginRefusesEmptyFieldsAndWrongPassword() {
		main = AppTestSupport.startApp();
		Dialog login = tapInOpenMenu(R.id.txt_account);
		// The same login dialog stays open through all three refusals, each with its own toast:
		// empty phone, empty password, then a wrong password.
		submit(login, R.id.login_button, "", "123456", R.string.invalid_phone_number);
		submit(login, R.id.login_button, "84912345678", "", R.string.invalid_password);
		submit(login, R.id.login_button, "84912345678", "000000", R.string.true_account);
		// Nothing is stored after the refusals, so the default "" comes back.
		assertEquals("", SettingHelper.getString(main, "phoneNumber", ""));
		assertEquals(View.INVISIBLE, menu(R.id.btn_account).getVisibility());
	}

	@Test
	public void forgottenPasswordAndRegisterMakeNewPasswords() {
		main = AppTestSupport.startApp();
		Dialog login = tapInOpenMenu(R.id.avatar_account);

		// The forgotten-password button hides the login dialog and opens the OTP dialog, which
		// becomes the latest dialog.
		login.findViewById(R.id.pass_forget_button).performClick();
		Dialog otp = ShadowDialog.getLatestDialog();
		assertFalse(login.isShowing());
		submit(otp, R.id.send_button, "84912345678", null, R.string.sent_otp);
		assertTrue(login.isShowing());
		// The OTP flow has replaced the known password 123456 with a new one on the server.
		String password = server.password("84912345678");
		assertNotEquals("123456", password);

		// The login dialog's send_button opens the register dialog.
		login.findViewById(R.id.send_button).performClick();
		Dialog register = ShadowDialog.getLatestDialog();
		submit(register, R.id.send_button, "84900000001", null, R.string.sent_create_passrod);
		assertNotNull(server.password("84900000001"));
		assertTrue(login.isShowing());

		// Closing the register dialog with its close button, without sending, brings the login
		// dialog back.
		login.findViewById(R.id.send_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.offline_closeBtn).performClick();
		assertTrue(login.isShowing());

		// The password issued through the OTP flow is accepted for login.
		submit(login, R.id.login_button, "84912345678", password, R.string.success_login);
	}

	@Test
	public void accountButtonLogsOutAndExitsWhenMenuHasClosed() {
		// Credentials are stored before start, so the app starts logged in.
		SettingHelper.putString(RuntimeEnvironment.getApplication(), "phoneNumber", "84912345678");
		SettingHelper.putString(RuntimeEnvironment.getApplication(), "password", "123456");
		main = AppTestSupport.startApp();

		tapInOpenMenu(R.id.btn_account);
		// Waits for the menu to close and run the logout.
		AppTestSupport.idleFor(300);

		// Default null tells a cleared value, which reads "", from a removed key.
		assertEquals("", SettingHelper.getString(main, "phoneNumber", null));
		assertEquals("", SettingHelper.getString(main, "password", null));
		assertTrue(main.isFinishing());
	}

	private View menu(int id) {
		// Menu views live in the menu fragment's view, so they are looked up there.
		return MainActivity.getMenuFragment().getView().findViewById(id);
	}

	/** Opens the menu with the logo, taps the view, and lets the menu's delayed action run. */
	private Dialog tapInOpenMenu(int id) {
		main.getSupportActionBar().getCustomView().findViewById(R.id.actionbar_logo_left).performClick();
		AppTestSupport.idleFor(300);
		// The menu must be fully open before the tap, so the 300 ms wait lets it finish opening.
		assertTrue(MainActivity.getMySlidingMenu().isMenuShowing());
		menu(id).performClick();
		AppTestSupport.idleFor(150);
		return ShadowDialog.getLatestDialog();
	}

	/** Fills the dialog's fields, taps the button and waits for the toast. */
	private void submit(Dialog dialog, int button, String phone, String password, final int toast) {
		((EditText) dialog.findViewById(R.id.input)).setText(phone);
		// A null password leaves the field alone, for dialogs that only ask for a phone number.
		if (password != null)
			((EditText) dialog.findViewById(R.id.password)).setText(password);
		dialog.findViewById(button).performClick();
		// The reply comes back asynchronously, so the check is polled until the expected text is
		// the latest toast; toast is final so the anonymous class can read it.
		AppTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return main.getString(toast).equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}
}
