/*
 * Builds a one-button dialog with a plain-text title and an HTML message rendered in a WebView.
 * The button's click goes to a NotificationButtonListener built with this instance. The static
 * getListener exposes the stored NotificationDialogListener to outside code. The caller shows the
 * dialog through the public dialog field once it has been built.
 */
package vn.belrotro.bigoclip.popup;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import unnamed.NotificationButtonListener;

import vn.belrotro.bigoclip.R;
import vn.belrotro.bigoclip.util.Utils;

public class NotificationDialog  {
	
	public Dialog dialog = null;
	
	LayoutInflater inflater = null;
	
	private NotificationDialogListener listener;
			
	private TextView titleView;
	private WebView messageView;
	private String title,message,buttonText;
	
	public NotificationDialog(LayoutInflater inflater,
								String title,
								String message,
								String buttonText,
								NotificationDialogListener listener) {
		this.inflater = inflater;
		this.title = title;
		this.message = message;
		this.buttonText = buttonText;
		
		
		this.listener = listener;
		
		// The dialog is bound to the inflater's context; the no-title feature is requested before
		// content is set, as Android requires.
		dialog = new Dialog(this.inflater.getContext());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.offline_layout1);
		
		// A transparent window background leaves only the layout's own drawing visible.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		dialog.getWindow().setGravity(Gravity.CENTER);
		
		dialog.setCanceledOnTouchOutside(true);
		
		titleView=(TextView) dialog.findViewById(R.id.titleTextView);
		titleView.setText(this.title);
		messageView=(WebView) dialog.findViewById(R.id.descriptWebview);
		// message must be non-null because toString is called on it; the HTML is loaded with no
		// base URL and UTF-8 encoding.
		messageView.loadDataWithBaseURL(null, Utils.generateHtml2(this.message.toString(), 240), "text/html", "utf-8", null);
		Button subItemButton = (Button) dialog
				.findViewById(R.id.playBtn);
		subItemButton.setText(buttonText);
		// The click listener receives this dialog rather than the stored listener.
		subItemButton.setOnClickListener(new NotificationButtonListener(this));
		

	}
	
	/**
	 * Static accessor for the private listener; it returns null if the constructor was given null.
	 */
	public static NotificationDialogListener getListener(
			NotificationDialog notificationDialog) {
		return notificationDialog.listener;
	}
	
	 
}
