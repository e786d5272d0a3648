/*
 * Shows a login dialog with phone and password fields and buttons for login, register, forgotten
 * password and close. Login sends a "Login" request through HttpClient with this instance as
 * listener. On a result with errorCode 0 it sets Constraint.account's msisdn, saves phone and
 * password through SettingHelper, closes the dialog and calls the PopupListener with true.
 * Register and forgotten password close this dialog and open a ForgetPasswordDialog with action
 * "Register" or "GetOTP", handing it a LoginDialogCloseListener built with this instance. While a
 * login is pending, those three buttons are ignored.
 */
package vn.belrotro.bigoclip.popup;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.reflect.Type;

import unnamed.LoginDialogCloseListener;
import unnamed.LoginResultTypeToken;

import vn.belrotro.bigoclip.R;
import vn.belrotro.bigoclip.contraints.Constraint;
import vn.belrotro.bigoclip.contraints.ViewState;
import vn.belrotro.bigoclip.http.HttpClient;
import vn.belrotro.bigoclip.http.HttpResponseListener;
import vn.belrotro.bigoclip.service.ServiceRequest;
import vn.belrotro.bigoclip.service.ServiceResult;
import vn.belrotro.bigoclip.util.JsonUtil;
import vn.belrotro.bigoclip.util.LogUtil;
import vn.belrotro.bigoclip.util.MessageBox;
import vn.belrotro.bigoclip.util.ServiceException;
import vn.belrotro.bigoclip.util.SettingHelper;
import vn.belrotro.bigoclip.util.Utils;

public class LoginDialog implements View.OnClickListener, TextView.OnEditorActionListener,
		HttpResponseListener {

	
	private PopupListener listener;
	private ProgressBar progressBar;
	private EditText phoneField;
	private EditText passwordField;
	/**
	 * phone and password are captured when login is tapped; these captured values, not the field
	 * contents at response time, are what get saved on success.
	 */
	private String phone;
	private String password;

	public Dialog dialog = null;
	LayoutInflater inflater = null;
	/**
	 * Raised before a login is sent and cleared in every HTTP callback.
	 */
	private boolean requestPending = false;

	private static int[] viewStateCodes;

	/**
	 * Lazily cached table from ViewState ordinal to code. Each constant is set in its own try, so
	 * one missing at runtime leaves its slot at 0, which setViewState ignores.
	 */
	private static int[] getStateCodes() {
		int[] array = viewStateCodes;
		if (array == null) {
			array = new int[ViewState.values().length];
			try {
				array[ViewState.EMPTYDATA.ordinal()] = 5;
			} catch (NoSuchFieldError e) {

			}

			try {
				array[ViewState.INIT.ordinal()] = 1;
			} catch (NoSuchFieldError e) {
			}

			try {
				array[ViewState.LOADED.ordinal()] = 3;
			} catch (NoSuchFieldError e) {
			}

			try {
				array[ViewState.LOADING.ordinal()] = 2;
			} catch (NoSuchFieldError e) {
			}

			try {
				array[ViewState.LOADINGMORE.ordinal()] = 4;
			} catch (NoSuchFieldError e) {
			}
			viewStateCodes = array;
		}
		return array;
	}

	/**
	 * The constructor only wires up the views; the caller must call dialog.show().
	 */
	public LoginDialog(LayoutInflater inflater, PopupListener listener) {

		this.inflater = inflater;
		this.listener = listener;
	
		dialog = new Dialog(this.inflater.getContext());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.login_layout);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.setCanceledOnTouchOutside(true);
		


		ImageView closeBtn = (ImageView) dialog
				.findViewById(R.id.offline_closeBtn);
		closeBtn.setOnClickListener(this);

		progressBar = (ProgressBar) dialog.findViewById(R.id.loginProgress);
		phoneField = (EditText) dialog.findViewById(R.id.input);
		// Both fields send editor actions to onEditorAction, which returns false, so the
		// keyboard's default handling applies.
		phoneField.setOnEditorActionListener(this);

		passwordField = (EditText) dialog.findViewById(R.id.password);
		passwordField.setOnEditorActionListener(this);

		Button login_button = (Button) dialog.findViewById(R.id.login_button);
		login_button.setOnClickListener(this);

		// The register button uses the send_button id, so the send_button case in onClick is the
		// register path.
		Button register_button = (Button) dialog.findViewById(R.id.send_button);
		register_button.setOnClickListener(this);

		TextView pass_forget_button = (TextView) dialog
				.findViewById(R.id.pass_forget_button);
		pass_forget_button.setOnClickListener(this);
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId,
			KeyEvent keyEvent) {
		return false;
	}

	// Click login, register, forgotten password and close buttons

	@Override
	public void onClick(View view) {
		// The buttons are told apart by view id.
		switch (view.getId()) {
		case R.id.pass_forget_button:

			if (!requestPending) {
				// This dialog closes before the OTP dialog opens; the new dialog reports back
				// through a LoginDialogCloseListener built with this instance.
				dialog.dismiss();

				// nhap OTP
				ForgetPasswordDialog getOTP = new ForgetPasswordDialog(
						inflater,
						inflater.getContext().getString(R.string.login),
						inflater.getContext()
								.getString(R.string.get_otp).toUpperCase(), new LoginDialogCloseListener(this), "GetOTP");

				// The new dialog has to be shown here, because its constructor only builds it.
				getOTP.dialog.show();

			}
			break;
		case R.id.login_button:
			if (!requestPending) {

				password = passwordField.getText().toString();
				phone = phoneField.getText().toString();
				// Phone is checked before password, so when both are empty only the invalid-phone
				// toast appears.
				if ((Utils.isNullOrEmpty(phone))) {

					MessageBox.showToast(inflater.getContext(), inflater.getContext()
							.getString(R.string.invalid_phone_number));
				} else if (Utils.isNullOrEmpty(password)) {

					MessageBox.showToast(
							inflater.getContext(),
							inflater.getContext().getString(
									R.string.invalid_password));
				} else {

					String requestString = "";
					if (!requestPending) {
						requestString = ServiceRequest.getLogin(
								"Login", phone, password);

						// If ServiceRequest.getLogin returns null, nothing is sent and the flag
						// stays false.
						if (requestString != null) {
							// Raised before sending; "Login" is the name the response handler
							// matches on.
							requestPending = true;
							HttpClient.sendRequest("Login",
									requestString, this);
							setViewState(ViewState.LOADING);
						}
					}
				}
			}
			break;
		case R.id.send_button:

			if (!requestPending) {
				// Same hand-off as the forgotten-password path, but with the "Register" action and
				// the create_pass_hint string used for both the title and the upper-cased button
				// text.
				dialog.dismiss();

				// nhap OTP
				ForgetPasswordDialog register = new ForgetPasswordDialog(
						inflater,
						inflater.getContext()
								.getString(R.string.create_pass_hint),
						inflater.getContext()
								.getString(R.string.create_pass_hint)
								.toUpperCase(), new LoginDialogCloseListener(this),
						"Register");

				register.dialog.show();

			}
			break;
		case R.id.offline_closeBtn:
			// Closing does not call the listener; only a successful login does.
			dialog.dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	public void onHttpResponseReceived(String responseName, String response) {
		LogUtil.debug("--------onHttpResponseReceived =", response);
		try {
			// Cleared first so that any outcome below allows another attempt.
			requestPending = false;
			if (responseName.equals("Login")) {

				ServiceResult serviceResult = null;
				if (!Utils.isNullOrEmpty(response)) {
					Type typeResult = new LoginResultTypeToken(this).getType();
					try {
						serviceResult = JsonUtil.toObjectServiceResultT(
								response, typeResult);
					} catch (ServiceException e) {
						e.printStackTrace();
					}
				}
				// Success needs a parsed result with errorCode 0. An empty response, a parse
				// failure or any other code takes the failure branch.
				if (serviceResult != null && serviceResult.errorCode == 0) {
					setViewState(ViewState.LOADED);

					// Account state and the saved "phoneNumber" and "password" settings are
					// written before the toast and the listener call.
					Constraint.account.msisdn = phone;
					// Settings are written through the application context, not the dialog's own
					// context.
					SettingHelper.putString(inflater.getContext()
							.getApplicationContext(), "phoneNumber",
							phone);
					SettingHelper.putString(inflater.getContext().getApplicationContext(), "password", password);
					MessageBox.showToast(inflater.getContext(), inflater.getContext()
							.getString(R.string.success_login));

					dialog.dismiss();
					listener.ClosePopupListener(true);
				} else {
					// The dialog stays open with the bar hidden; the same true_account toast
					// covers empty, unparsable and non-zero results.
					setViewState(ViewState.EMPTYDATA);

					MessageBox.showToast(inflater.getContext(), inflater.getContext()
							.getString(R.string.true_account));
				}
			}

		} catch (Exception ex) {

		}
	}

	@Override
	public void onHttpError(String requestName, int httpCode,
			String additionalInformation) {
		// The flag and bar reset for any request name, but the no-internet toast appears only for
		// "Login".
		requestPending = false;
		setViewState(ViewState.EMPTYDATA);
		if (requestName.equals("Login")) {
			MessageBox.showToast(inflater.getContext(), inflater.getContext().getString(
					R.string.no_internet));
		}
	}

	@Override
	public void onHttpAborted() {
		// An abort resets the state silently.
		requestPending = false;
		setViewState(ViewState.EMPTYDATA);
	}

	/**
	 * Only LOADING shows the bar; LOADED and EMPTYDATA hide it, and other states leave it
	 * unchanged.
	 */
	public void setViewState(ViewState viewState) {
		switch (getStateCodes()[viewState.ordinal()]) {
		case 2:
			progressBar.setVisibility(View.VISIBLE);
			break;
		case 3:
			progressBar.setVisibility(View.GONE);
			break;
		case 5:
			progressBar.setVisibility(View.GONE);
			break;
		default:
			return;
		}
	}
}
