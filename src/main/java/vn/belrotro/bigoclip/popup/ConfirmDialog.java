/*
 * Builds a two-button confirmation dialog with a plain-text title and labels and an HTML message
 * rendered in a WebView. The constructor does all of the setup, and callers show or hide the
 * dialog through the public dialog field. Each button click goes to ConfirmExitListener or
 * ConfirmBrowserListener, and each of them is constructed with this instance. The static
 * getPayload lets outside code read the payload string the dialog carries. As an
 * HttpResponseListener it only logs responses; on an aborted request it hides the progress bar and
 * shows a no-connection toast.
 */
package vn.belrotro.bigoclip.popup;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import unnamed.ConfirmExitListener;
import unnamed.ConfirmBrowserListener;

import vn.belrotro.bigoclip.R;
import vn.belrotro.bigoclip.contraints.ViewState;
import vn.belrotro.bigoclip.http.HttpResponseListener;
import vn.belrotro.bigoclip.util.LogUtil;
import vn.belrotro.bigoclip.util.MessageBox;
import vn.belrotro.bigoclip.util.Utils;

public class ConfirmDialog implements HttpResponseListener {

	
	/**
	 * Created in the constructor and public so the caller can show or dismiss it.
	 */
	public Dialog dialog = null;

	public LayoutInflater inflater = null;
	
	private String title;
	private String message;
	private String positiveLabel;
	private String negativeLabel;
	/**
	 * The dialog itself never reads this; it is exposed only through getPayload.
	 */
	private String payload;
	

	private TextView titleView;
	private TextView positiveButton;
	private TextView negativeButton;
	private ProgressBar progressBar;
	private WebView messageView;
	
/**
 * Lazily built lookup from a ViewState ordinal to a small fixed code that setViewState switches
 * on. It is static, so all instances share it.
 */
private static int[] viewStateCodes;
/**
 * Each constant is written in its own try, so a constant missing at runtime leaves only its own
 * slot at 0 instead of failing the whole table. Ordinals that are never listed also stay 0. The
 * array is cached after the first build.
 */
private static int[] getStateCodes() {
	int[] array=viewStateCodes;
	if(array==null){
		array=new int[ViewState.values().length];
		try {
			array[ViewState.EMPTYDATA.ordinal()]=5;
		} catch (NoSuchFieldError e) {
			
		}

		try {
			array[ViewState.INIT.ordinal()]=1;
		} catch (NoSuchFieldError e) {
		}

		try {
			array[ViewState.LOADED.ordinal()]=3;
		} catch (NoSuchFieldError e) {
		}

		try {
			array[ViewState.LOADING.ordinal()]=2;
		} catch (NoSuchFieldError e) {
		}

		try {
			array[ViewState.LOADINGMORE.ordinal()]=4;
		} catch (NoSuchFieldError e) {
		}
		viewStateCodes=array;
	}
	return array;
}
	
	/**
	 * Static accessor for the private payload; passing null throws NullPointerException.
	 */
	public static String getPayload(ConfirmDialog confirmDialog) {
		return confirmDialog.payload;
	}
	
	public ConfirmDialog(LayoutInflater inflater, String title, String message, String positiveLabel, String negativeLabel, String payload) {
		this.inflater = inflater;
		this.title = title;
		this.message = message;
		this.positiveLabel = positiveLabel;
		this.negativeLabel = negativeLabel;
		this.payload = payload;
	
		dialog = new Dialog(this.inflater.getContext());
		// The no-title feature has to be requested before setContentView, because Android rejects
		// feature requests once content has been added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.confirm_layout);
		// Clears the default window background so that only the layout's own drawing is visible.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(true);
		titleView=(TextView) dialog.findViewById(R.id.titleTextView);
		titleView.setText(this.title);
		
		progressBar=(ProgressBar) dialog.findViewById(R.id.ProgressBar);
		messageView=(WebView) dialog.findViewById(R.id.descriptWebview);
		// message must be non-null because toString is called on it; the generated HTML is loaded
		// with no base URL and UTF-8 encoding.
		messageView.loadDataWithBaseURL(null, Utils.generateHtml2(this.message.toString(), 240), "text/html", "utf-8", null);
		
		
		positiveButton=(TextView) dialog.findViewById(R.id.btnOk);
		positiveButton.setText(this.positiveLabel);
		// Each button gets its own listener object, built with this dialog instance.
		positiveButton.setOnClickListener(new ConfirmExitListener(this));
		
		negativeButton=(TextView) dialog.findViewById(R.id.btnCancel);
		negativeButton.setText(this.negativeLabel);
		negativeButton.setOnClickListener(new ConfirmBrowserListener(this));
	
	}
	
	
	
	
	@Override
	public void onHttpResponseReceived(String responseName , String response) {
		// Only logs the response; the progress bar and the dialog are left as they are.
		LogUtil.debug("--------onHttpResponseReceived =", response);
	}
	
	@Override
	public void onHttpError(String requestName, int httpCode,
			String additionalInformation) {
		
		
	}
	
	@Override
	public void onHttpAborted() {
	
		// EMPTYDATA maps to code 5, which hides the progress bar before the no-connection toast
		// appears.
		setViewState(ViewState.EMPTYDATA);
		MessageBox.showToast(inflater.getContext(), inflater.getContext().getString(R.string.no_connection));
	}
	
	/**
	 * Looks up the code for viewState: LOADING (2) shows the bar, LOADED (3) and EMPTYDATA (5)
	 * hide it, and INIT (1), LOADINGMORE (4) or an unlisted constant (0) change nothing. A null
	 * viewState throws on ordinal().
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
