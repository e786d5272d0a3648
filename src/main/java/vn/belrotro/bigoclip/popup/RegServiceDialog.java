/*
 * Shows one service package in a dialog from offline_layout1, with the title in a TextView, the
 * description as HTML in a WebView and a labelled button. A click sends a register request for
 * Constraint.account.msisdn and subId through HttpClient.sendRequest, with this object as the
 * listener. The reply is parsed into a ServiceResult and reported as a toast. The dialog closes
 * only on errorCode 0, so the user can try again after a failure. Callers show it through the
 * public dialog field.
 */
package vn.belrotro.bigoclip.popup;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import java.lang.reflect.Type;

import unnamed.RegServiceResultTypeToken;

import vn.belrotro.bigoclip.R;
import vn.belrotro.bigoclip.contraints.CMDKey;
import vn.belrotro.bigoclip.contraints.Constraint;
import vn.belrotro.bigoclip.http.HttpClient;
import vn.belrotro.bigoclip.http.HttpResponseListener;
import vn.belrotro.bigoclip.service.ServiceRequest;
import vn.belrotro.bigoclip.service.ServiceResult;
import vn.belrotro.bigoclip.util.JsonUtil;
import vn.belrotro.bigoclip.util.LogUtil;
import vn.belrotro.bigoclip.util.MessageBox;
import vn.belrotro.bigoclip.util.ServiceException;
import vn.belrotro.bigoclip.util.Utils;

/**
 * Offers one service package; the button registers the signed-in number for it.
 */
public class RegServiceDialog implements View.OnClickListener, HttpResponseListener {
	
	public Dialog dialog = null;
	
	LayoutInflater inflater = null;
	
	private TextView titleView;
	private WebView messageView;
	private String title,description,buttonText,subId;
	
	public RegServiceDialog(LayoutInflater inflater,
								String title,
								String description,
								String buttonText,
								String subId) {
		this.inflater = inflater;
		this.title = title;
		this.description = description;
		this.buttonText = buttonText;
		this.subId = subId;
		
		// The dialog's context comes from the inflater. requestWindowFeature must come before
		// setContentView, or Android throws.
		dialog = new Dialog(this.inflater.getContext());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.offline_layout1);
		
		// A transparent window background lets the layout's own shape show without the default
		// dialog frame.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		dialog.getWindow().setGravity(Gravity.CENTER);
		
		// Tapping outside the dialog cancels it.
		dialog.setCanceledOnTouchOutside(true);
		
		titleView=(TextView) dialog.findViewById(R.id.titleTextView);
		titleView.setText(this.title);
		messageView=(WebView) dialog.findViewById(R.id.descriptWebview);
		// The description is wrapped into HTML by Utils.generateHtml2 and loaded with a null base
		// URL, so relative links in it resolve against no site.
		messageView.loadDataWithBaseURL(null, Utils.generateHtml2(this.description, 240), "text/html", "utf-8", null);
		Button regButton = (Button) dialog
				.findViewById(R.id.playBtn);
		regButton.setText(this.buttonText);
		regButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		// Each tap sends a new request. Constraint.account must already be set by a sign-in, or
		// reading msisdn throws.
		HttpClient.sendRequest(CMDKey.REGISTER,
				ServiceRequest.register(CMDKey.REGISTER, Constraint.account.msisdn, subId), this);
	}
	
	@Override
	public void onHttpResponseReceived(String responseName, String response) {
		LogUtil.debug("--------onHttpResponseReceived =", response);
		ServiceResult serviceResult = null;
		// A null or empty response skips parsing and ends in the generic error toast.
		if (!Utils.isNullOrEmpty(response)) {
			// The TypeToken subclass captures the generic ServiceResult type that Gson needs at
			// runtime.
			Type type = new RegServiceResultTypeToken(this).getType();
			try {
				serviceResult = JsonUtil.toObjectServiceResultT(response, type);
			} catch (ServiceException e) {
				e.printStackTrace();
			}
		}
		// There are three outcomes: success shows a toast and dismisses; a failure with a server
		// message shows that message and keeps the dialog open; anything else shows the generic
		// error.
		if (serviceResult != null && serviceResult.errorCode == 0) {
			MessageBox.showToast(inflater.getContext(), inflater.getContext().getString(R.string.reg_service_success));
			dialog.dismiss();
		} else if (serviceResult != null && !Utils.isNullOrEmpty(serviceResult.message)) {
			MessageBox.showToast(inflater.getContext(), serviceResult.message);
		} else {
			MessageBox.showToast(inflater.getContext(), inflater.getContext().getString(R.string.reg_service_error));
		}
	}
	
	@Override
	public void onHttpError(String requestName, int httpCode, String additionalInformation) {
		// Every HTTP error, whatever its code, is reported as a missing connection.
		MessageBox.showToast(inflater.getContext(), inflater.getContext().getString(R.string.no_internet));
	}
	
	@Override
	public void onHttpAborted() {
	}
	
}
