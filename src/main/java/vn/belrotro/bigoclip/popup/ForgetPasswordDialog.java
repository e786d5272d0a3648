/*
 * Shows a single-field dialog that sends the entered text as a "GetOTP" request and reports the
 * outcome with toasts. The send button builds the request with ServiceRequest.getOTP and posts it
 * through HttpClient, passing this instance as the response listener. requestPending blocks
 * further sends until a response, error or abort arrives. A parsed result with errorCode 0 closes
 * the dialog and calls the PopupListener with true. The action string only decides which toast
 * texts appear.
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

import unnamed.ForgetPasswordTypeToken;

import vn.belrotro.bigoclip.R;
import vn.belrotro.bigoclip.contraints.ViewState;
import vn.belrotro.bigoclip.http.HttpClient;
import vn.belrotro.bigoclip.http.HttpResponseListener;
import vn.belrotro.bigoclip.service.ServiceRequest;
import vn.belrotro.bigoclip.service.ServiceResult;
import vn.belrotro.bigoclip.util.JsonUtil;
import vn.belrotro.bigoclip.util.LogUtil;
import vn.belrotro.bigoclip.util.MessageBox;
import vn.belrotro.bigoclip.util.ServiceException;
import vn.belrotro.bigoclip.util.Utils;

public class ForgetPasswordDialog implements View.OnClickListener,
		TextView.OnEditorActionListener, HttpResponseListener {

	private String title;
	private String buttonText;
	/**
	 * Compared against "GetOTP" and "Register" to pick toast texts; any other value shows no
	 * toast, but success still closes the dialog.
	 */
	private String action;

	private PopupListener listener;
	private ProgressBar progressBar;
	private EditText inputField;

	/**
	 * Text read from the field at the moment send was tapped.
	 */
	private String input;

	public Dialog dialog = null;
	LayoutInflater inflater = null;
	/**
	 * Raised just before a request is sent and cleared in every HTTP callback; while it is true,
	 * send taps do nothing.
	 */
	private boolean requestPending = false;

	private static int[] viewStateCodes;

	/**
	 * Lazily cached table from ViewState ordinal to code. Each constant is set in its own try, so
	 * one missing at runtime leaves only its slot at 0, which setViewState ignores.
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

	public ForgetPasswordDialog(LayoutInflater inflater, String title,
			String buttonText, PopupListener listener, String action) {

		this.inflater = inflater;
		this.title = title;
		this.buttonText = buttonText;
		this.listener = listener;
		this.action = action;

		dialog = new Dialog(this.inflater.getContext());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.forget_password_layout);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Centres the dialog window on the screen.
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.setCanceledOnTouchOutside(true);

		TextView titleTextView = ((TextView) dialog
				.findViewById(R.id.titleTextView));
		titleTextView.setText(this.title);

		ImageView closeBtn = (ImageView) dialog
				.findViewById(R.id.offline_closeBtn);
		closeBtn.setOnClickListener(this);

		progressBar = (ProgressBar) dialog.findViewById(R.id.loginProgress);
		inputField = (EditText) dialog.findViewById(R.id.input);
		// Editor actions go to onEditorAction, which returns false, so the keyboard's default
		// handling still runs.
		inputField.setOnEditorActionListener(this);

		Button confirmButton = (Button) dialog.findViewById(R.id.send_button);
		confirmButton.setText(buttonText);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId,
			KeyEvent keyEvent) {
		// Returning false means the action is not consumed; typing never sends a request on its
		// own.
		return false;
	}

	// Click send button and close button

	@Override
	public void onClick(View view) {
		// The send and close buttons share this handler and are told apart by view id.
		switch (view.getId()) {
		case R.id.send_button:
			// While a request is in flight the whole send branch is skipped, so repeated taps are
			// ignored.
			if (!requestPending) {
				input = inputField.getText().toString();
				// Empty text stops here with an invalid-phone toast, and nothing is sent.
				if (Utils.isNullOrEmpty(input)) {
					MessageBox.showToast(
							inflater.getContext(),
							inflater.getContext().getString(
									R.string.invalid_phone_number));

				} else {

					String requestString = "";
					if (!requestPending) {
						requestString = ServiceRequest.getOTP(
								"GetOTP", input);

						// A null request string means nothing is sent and the flag stays false, so
						// the user can tap again.
						if (requestString != null) {
							// The flag is raised before sending so a quick second tap cannot start
							// another request. The name "GetOTP" is what onHttpResponseReceived
							// matches on.
							requestPending = true;
							HttpClient.sendRequest("GetOTP",
									requestString, this);
							// LOADING maps to code 2, which shows the progress bar.
							setViewState(ViewState.LOADING);
						}
					}
				}
			}
			break;
		case R.id.offline_closeBtn:
			dialog.dismiss();
			// The listener receives true on a manual close as well as on success, so the value
			// does not tell the two apart.
			listener.ClosePopupListener(true);
			break;
		default:
			break;
		}
	}

	@Override
	public void onHttpResponseReceived(String responseName, String response) {
		LogUtil.debug("--------onHttpResponseReceived =", response);
		try {
			// Cleared first so that, whatever happens below, the user can send again.
			requestPending = false;
			// Responses under any other request name only clear the flag.
			if (responseName.equals("GetOTP")) {

				ServiceResult serviceResult = null;
				if (!Utils.isNullOrEmpty(response)) {
					// The type token, built with this instance, supplies the Type that JsonUtil
					// parses the response into.
					Type type = new ForgetPasswordTypeToken(this).getType();
					try {
						serviceResult = JsonUtil.toObjectServiceResultT(
								response, type);
					} catch (ServiceException e) {
						// A parse failure is only printed; serviceResult stays null, so the
						// failure branch runs.
						e.printStackTrace();
					}
				}
				// Success needs both a parsed result and errorCode 0. An empty response, a parse
				// failure or any other code all count as failure.
				if (serviceResult != null && serviceResult.errorCode == 0) {
					setViewState(ViewState.LOADED);
					if (action.equals("GetOTP")) {
						MessageBox.showToast(inflater.getContext(), inflater.getContext()
								.getString(R.string.sent_otp));
					} else if (action.equals("Register")) {
						MessageBox.showToast(
								inflater.getContext(),
								inflater.getContext()
										.getString(R.string.sent_create_passrod));
					}

					// On success the dialog closes itself before telling the listener true.
					dialog.dismiss();
					listener.ClosePopupListener(true);

				} else {
					// On failure the dialog stays open with the bar hidden, so the user can edit
					// the input and resend.
					setViewState(ViewState.EMPTYDATA);

					if (action.equals("GetOTP")) {
						MessageBox.showToast(inflater.getContext(), inflater.getContext()
								.getString(R.string.error_getotp));
					} else if (action.equals("Register")) {
						MessageBox.showToast(inflater.getContext(), inflater.getContext()
								.getString(R.string.error_register));
					}

				}
			}

		} catch (Exception ex) {

		}
	}

	@Override
	public void onHttpError(String requestName, int httpCode,
			String additionalInformation) {
		// Every HTTP error clears the flag, hides the bar and shows a no-internet toast, whatever
		// the request name or status code.
		requestPending = false;
		setViewState(ViewState.EMPTYDATA);
		MessageBox.showToast(inflater.getContext(), inflater.getContext().getString(
				R.string.no_internet));
	}

	@Override
	public void onHttpAborted() {
		// An abort only resets the state; no message is shown.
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
