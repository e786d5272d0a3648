/*
 * Shows and hides an app-wide progress dialog with a custom layout, a transparent background and
 * no dimming. The dialog is held in a static field. Each showdialog call replaces that reference,
 * so closeDialog dismisses only the most recent one.
 */
package vn.belrotro.bigoclip.popup;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import vn.belrotro.bigoclip.R;

public class ProcessDialogComon {
	
	static ProgressDialog progressDialog;
	public static Dialog myDialog;

	public static void showdialog(Context con, boolean bool) {
		progressDialog = new ProgressDialog(con);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.show();
		// Content is set after show because ProgressDialog builds its own layout when first shown,
		// which would replace any earlier setContentView.
		progressDialog.setContentView(R.layout.progress_dialog);
		progressDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		// bool controls both back-key cancelling and touch-outside cancelling.
		progressDialog.setCancelable(bool);
		progressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		progressDialog.setCanceledOnTouchOutside(bool);
	}

	public static void closeDialog() {
		// Exceptions from dismiss are ignored, and a null reference is skipped.
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		} catch (Exception ex) {
		}
	}
}
