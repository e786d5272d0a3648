/*
 * Startup screen that loads server addresses from a native library, then runs a chain of HTTP
 * calls before handing off to MainActivity. onResume posts a StartupRunnable once, and
 * onDeviceIdLoaded records the device id and sends GetAppInfo. Each reply in
 * onHttpResponseReceived picks the next step: an update prompt, a redirect out of the app, or
 * GetMsisdn followed by either GetUserInfor or a Login with saved credentials and then
 * GetUserInfor. Results are stored in the shared static Constraint fields. Most failures end the
 * chain in openMainActivity, while an empty or unreadable GetMsisdn reply falls back to saved
 * credentials instead.
 */
package vn.belrotro.bigoclip;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import java.lang.reflect.Type;

import org.json.JSONObject;

import unnamed.AccountType;
import unnamed.AppInforType;
import unnamed.ExitReceiver;
import unnamed.ServiceResultType;
import unnamed.StartupRunnable;

import vn.belrotro.bigoclip.contraints.Constraint;
import vn.belrotro.bigoclip.contraints.ViewState;
import vn.belrotro.bigoclip.http.HttpClient;
import vn.belrotro.bigoclip.http.HttpResponseListener;
import vn.belrotro.bigoclip.model.Account;
import vn.belrotro.bigoclip.model.ApplicationInfor;
import vn.belrotro.bigoclip.popup.ConfirmDialog;
import vn.belrotro.bigoclip.service.ServiceRequest;
import vn.belrotro.bigoclip.service.ServiceResult;
import vn.belrotro.bigoclip.util.JsonUtil;
import vn.belrotro.bigoclip.util.LogUtil;
import vn.belrotro.bigoclip.util.ServiceException;
import vn.belrotro.bigoclip.util.SettingHelper;
import vn.belrotro.bigoclip.util.Utils;

public class FlashScreen extends Activity implements HttpResponseListener {

	static {
		// The static block runs when the class loads, before onCreate, so getMessages and getUrl
		// can be called there.
		System.loadLibrary("myjni");
	}

	public native String getMessages();

	public native String getUrl();

	private boolean booInBg = false;
	/**
	 * Guards onResume so the startup runnable is posted only on the first resume, not again when
	 * the screen returns from a dialog or another activity.
	 */
	private boolean doIWaitCallBack = true;
	/**
	 * Set on back press or after the release redirect, and checked in onDestroy to decide whether
	 * to call Utils.killApp(true).
	 */
	private boolean finish_Activity = false;
	private int countTime = 0;
	/**
	 * Filled from the GetMsisdn reply or from saved settings, then sent by the Login and
	 * GetUserInfor requests.
	 */
	private String phoneNumber = "";
	private String password = "";
	private ProgressBar vProgressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_flash_screen);

		vProgressBar = (ProgressBar) findViewById(R.id.vProgressBar);

		// Both native values go into shared static fields, and REDIRECT_URL is opened later by the
		// release branch of the GetAppInfo reply.
		Constraint.API_URL = getMessages();
		Constraint.REDIRECT_URL = getUrl();

		SettingHelper.putString(getApplicationContext(), "server_url", getMessages());

		LogUtil.debug(FlashScreen.class.getSimpleName(), Constraint.API_URL);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (finish_Activity)
			Utils.killApp(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (this.doIWaitCallBack) {
			doIWaitCallBack = false;
			// A Handler built on the main thread, so StartupRunnable runs on the main looper 500
			// ms later.
			new Handler().postDelayed(new StartupRunnable(this), 500);
		}
	}

	// Tao xong UUID
	public static void onDeviceIdLoaded(FlashScreen screen,
			final String device_id) {
		// The device id is written to the shared account before GetAppInfo is built, because that
		// request sends it.
		Constraint.account.device_id = device_id;
		screen.sendServiceRequest("GetAppInfo");

	}

	/**
	 * Send service request
	 * 
	 * @param serviceName
	 */

	private void sendServiceRequest(final String serviceName) {
		// Maps a service name to its request body. An unrecognised name leaves data null, so
		// nothing is sent and the progress bar is left as it was.
		String data = null;
		if (serviceName.equals("GetAppInfo")) {
			data = ServiceRequest.getApplicationInfor(serviceName, "android", Constraint.account.device_id, Utils.getVersionName(
							getApplicationContext(), getClass()));
		} else if (serviceName.equals("GetMsisdn")) {
			data = ServiceRequest.getMsisdn();
		} else if (serviceName.equals("GetUserInfor")) {
			data = ServiceRequest.getUserInfor(serviceName, phoneNumber);
		} else if (serviceName.equals("Login")) {
			data = ServiceRequest.getLogin(serviceName, phoneNumber, password);
		}

		if (data != null) {
			HttpClient.sendRequest(serviceName, data, this);
			// The progress bar is shown only once a request has actually gone out;
			// openMainActivity or the update branch hides it again.
			setViewState(ViewState.LOADING);
		}
	}
	
	@Override
	public void onHttpResponseReceived(String serviceName, String response) {

		LogUtil.debug("--------onHttpResponseReceived =", response);

		// The outer catch takes everything, for example a JSONException from getString("SDT")
		// when the key is absent, and goes on to the main screen like any other failure.
		try{
			if (serviceName.equals("GetAppInfo")) {

				ApplicationInfor app = null;
				if (!Utils.isNullOrEmpty(response)) {
					Type type = new AppInforType(this).getType();
					try {
						app = JsonUtil.toObjectResultT(response, type);
					} catch (ServiceException e) {
						e.printStackTrace();
					}
				}

				// A null app, from an empty reply or a ServiceException, skips every later request
				// and goes straight to the main screen.
				if (app != null) {
					Constraint.appInfor = app;

					// For example, installed "1.2" against version_code "1.3" gives true, and the
					// update dialog takes over because this branch sends no further request.
					boolean check = isVersionLower(Utils.getVersionName(getApplicationContext(), FlashScreen.class), Constraint.appInfor.version_code);
					if (check) {
						setViewState(ViewState.LOADED);
						ConfirmDialog confirm = new ConfirmDialog(getLayoutInflater(), getString(R.string.title_notice), Constraint.appInfor.update_message, getString(R.string.btn_OK), getString(R.string.btn_skip), Constraint.appInfor.update_url);
						confirm.dialog.show();
					} else {
						// When is_release is 1, REDIRECT_URL is opened with ACTION_VIEW and the
						// app closes. A failed launch is only logged, and the app still closes.
						if (app.is_release == 1) 
						{
							try
							{
								Intent intent = new Intent(Intent.ACTION_VIEW);
								intent.setData(Uri.parse(Constraint.REDIRECT_URL));
								startActivity(intent);
							} 
							catch (Exception e) {
								e.printStackTrace();
							}
							// This must be set before finish() so that onDestroy sees it and kills
							// the app.
							finish_Activity = true;
							finish();
						}
						else
						{
							sendServiceRequest("GetMsisdn");
						}
					}
				} else {
					openMainActivity();
				}


			} else if (serviceName.equals("GetMsisdn")) {
				JSONObject object = null;
				if (!Utils.isNullOrEmpty(response)) {
					try {
						object = new JSONObject(response);
					} catch (Exception e) {
						object = null;
					}
				}

				// A non-empty SDT value skips login: it becomes the account msisdn, and user info
				// is fetched directly.
				if (object != null && !Utils.isNullOrEmpty(object.getString("SDT"))) {
					phoneNumber = object.getString("SDT");
					Constraint.account.msisdn = phoneNumber;
					sendServiceRequest("GetUserInfor");
				} else {
					// Otherwise the credentials saved under "phoneNumber" and "password" are used.
					// If either is empty, the main screen opens without a login.
					phoneNumber = SettingHelper.getString(getApplicationContext(), "phoneNumber", "");
					password = SettingHelper.getString(getApplicationContext(), "password", "");
					
					if (Utils.isNullOrEmpty(phoneNumber) || Utils.isNullOrEmpty(password)) {
						openMainActivity();
					} else {
						sendServiceRequest("Login");
					}
				}
			} else if (serviceName.equals("Login")) {
				ServiceResult result = null;
				if (!Utils.isNullOrEmpty(response)) {
					Type type = new ServiceResultType(this).getType();
					try {
						result = JsonUtil.toObjectServiceResultT(response, type);
					} catch (ServiceException e) {
						e.printStackTrace();
					}
				}

				// An errorCode of 0 is the only success, and the phone number from settings then
				// becomes the account msisdn.
				if (result == null || result.errorCode != 0) {
					openMainActivity();
				} else {
					Constraint.account.msisdn = phoneNumber;
					sendServiceRequest("GetUserInfor");
				}
			} else if (serviceName.equals("GetUserInfor")) {
				Account account = null;
				if (!Utils.isNullOrEmpty(response)) {
					Type type = new AccountType(this).getType();
					try {
						// A parsed account replaces the whole shared Constraint.account object
						// rather than merging fields. On a ServiceException the old object is
						// kept, and the main screen opens either way.
						account = JsonUtil.toObjectResultT(response, type);
						Constraint.account = account;
					} catch (ServiceException e) {
						e.printStackTrace();
					}
				}

				openMainActivity();
			}
		}catch (Exception ex) 
		{
			openMainActivity();
		}
	}

	@Override
	public void onHttpError(String serviceName, int errorCode, String errorMessage) {
		// A transport error at any step of the chain ends it at the main screen.
		openMainActivity();
	}

	@Override
	public void onHttpAborted() {

	}

	/**
	 * LOADING shows the progress bar, LOADED and EMPTYDATA both hide it, and other states change
	 * nothing.
	 */
	public void setViewState(ViewState s) {
		switch (s) {
		case LOADING:
			vProgressBar.setVisibility(View.VISIBLE);
			break;
		case LOADED:
			vProgressBar.setVisibility(View.GONE);
			break;
		case EMPTYDATA:
			vProgressBar.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	private void openMainActivity() {
		Intent intent = new Intent(getApplicationContext(), MainActivity.class);
		setViewState(ViewState.LOADED);
		startActivity(intent);
		// finish() takes the splash off the back stack, so Back from the main screen does not come
		// here.
		finish();
	}

	/**
	 * The dot-separated parts are compared as integers from the left, a missing part counting as
	 * 0, so "1.2.10" is older than "1.3" and "1.3" equals "1.3.0".
	 */
	private static boolean isVersionLower(String versionCurrent, String versionUpdate) {
		// Worked example: "1.2.10" against "1.3" gives 1 equals 1 at i=0, then 2 is less than 3 at
		// i=1, so the result is true. A non-numeric part or a null argument throws, is caught and
		// leaves false, so no update prompt appears.
		boolean check = false;
		try {
			String[] current = versionCurrent.split("\\.");
			String[] update = versionUpdate.split("\\.");
			for (int i = 0; i < Math.max(current.length, update.length); i++) {
				int curVer = i < current.length ? Integer.parseInt(current[i]) : 0;
				int updateVer = i < update.length ? Integer.parseInt(update[i]) : 0;
				if (curVer != updateVer) {
					check = curVer < updateVer;
					break;
				}
			}
		} catch (Exception ex) {

		}

		return check;
	}
	
	private final BroadcastReceiver receiver = new ExitReceiver(this);

	@Override
	public void onBackPressed() {
		// Marks the app to be killed in onDestroy before the default handling finishes the
		// activity.
		finish_Activity = true;
		super.onBackPressed();
	}
	
	
}
