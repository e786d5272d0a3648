/*
 * Static helpers that show Android toasts and AlertDialogs. Each showAlert overload builds a
 * dialog with AlertDialog.Builder and shows it at once. The overloads differ in whether text comes
 * as strings or resource ids, whether there are one or two buttons, and whether cancelable is a
 * parameter or fixed at false. getAlertDialog builds the same kind of dialog but returns it
 * unshown, so the caller decides when to call show(). Only showToastOnUI switches threads; every
 * other helper runs on the caller's thread.
 */
package vn.belrotro.bigoclip.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.widget.Toast;

import unnamed.ActivityToastRunnable;
import unnamed.DialogDismissListener;

public class MessageBox {
	/**
	 * Toast.makeText needs a thread with a Looper, so from a background thread use showToastOnUI
	 * instead.
	 */
	public static void showToast(Context con, String text){
		Toast.makeText(con, text, Toast.LENGTH_LONG).show();
	}
	public static void showToastOnUI(Activity con, String text){
		// A null activity is ignored. Otherwise the toast is posted to the activity's UI thread,
		// so this can be called from any thread.
		if(con != null){
			con.runOnUiThread( new ActivityToastRunnable(con, text) );
		}
	}	
	public static void showAlert(Context con, String title, String msg,
			String btnPos, OnClickListener posHandler, String btnNeg,
			OnClickListener negHandler) {
		AlertDialog.Builder builder = new AlertDialog.Builder(con);
		builder.setTitle(title).setMessage(msg).setPositiveButton(btnPos, posHandler).setNegativeButton(btnNeg, negHandler);
		// With cancelable false, neither the back press nor a touch outside the dialog closes it;
		// only a button can.
		builder.setCancelable(false);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	public static void showAlert(Context con, String title, String msg,
			String btnPos, OnClickListener posHandler, String btnNeg,
			OnClickListener negHandler, boolean cancelable) {
		AlertDialog.Builder builder = new AlertDialog.Builder(con);
		builder.setTitle(title).setMessage(msg).setPositiveButton(btnPos, posHandler).setNegativeButton(btnNeg, negHandler);
		builder.setCancelable(cancelable);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * The int arguments are string resource ids, which the builder resolves through con's
	 * resources.
	 */
	public static void showAlert(Context con, int title, int msg,
			int btnPos, OnClickListener posHandler, int btnNeg,
			OnClickListener negHandler) {
		AlertDialog.Builder builder = new AlertDialog.Builder(con);
		builder.setTitle(title).setMessage(msg).setPositiveButton(btnPos, posHandler).setNegativeButton(btnNeg, negHandler);
		builder.setCancelable(false);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	public static void showAlert(Context con, int title, int msg,
			int btnPos, OnClickListener posHandler, int btnNeg,
			OnClickListener negHandler, boolean cancelable) {
		AlertDialog.Builder builder = new AlertDialog.Builder(con);
		builder.setTitle(title).setMessage(msg).setPositiveButton(btnPos, posHandler).setNegativeButton(btnNeg, negHandler);
		builder.setCancelable(cancelable);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	public static void showAlert(Context con, String title, String msg,
			String btnPos, OnClickListener posHandler) {
		AlertDialog.Builder builder = new AlertDialog.Builder(con);
		builder.setTitle(title).setMessage(msg).setPositiveButton(btnPos, posHandler);
		builder.setCancelable(false);
		AlertDialog dialog = builder.create();
		dialog
				.show();
	}

	public static void showAlert(Context con, int title, int msg,
			int btnPos, OnClickListener posHandler) {
		AlertDialog.Builder builder = new AlertDialog.Builder(con);
		builder.setTitle(title).setMessage(msg).setPositiveButton(btnPos, posHandler);
		builder.setCancelable(false);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	public static void showAlert(Context con, String title, String msg,
			String btnPos) {
		AlertDialog.Builder builder = new AlertDialog.Builder(con);
		builder.setTitle(title).setMessage(msg);
		// The single button gets a listener that dismisses the dialog and does nothing else.
		builder.setPositiveButton(btnPos,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		builder.setCancelable(false);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	public static void showAlert(Context con, String title, String msg,
			String btnPos, boolean cancel) {
		AlertDialog.Builder builder = new AlertDialog.Builder(con);
                builder.setTitle(title).setMessage(msg);
                                builder.setPositiveButton(btnPos,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
						}
					});
		// Unlike the overload above, the caller chooses whether the back press and outside touches
		// may close the dialog.
		builder.setCancelable(cancel);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	public static void showAlert(Context con, int title, int msg,
			int btnPos) {
		AlertDialog.Builder builder = new AlertDialog.Builder(con);
		// Unlike the String version, this uses a new DialogDismissListener rather than an
		// anonymous listener.
		builder.setTitle(title).setMessage(msg).setPositiveButton(btnPos, new DialogDismissListener());
		builder.setCancelable(false);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	public static void showAlert(Context con, int title, int msg, int btnPos, boolean cancel) {
		AlertDialog.Builder builder = new AlertDialog.Builder(con);
                builder.setTitle(title).setMessage(msg);
                                builder.setPositiveButton(btnPos,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
						}
					});
		builder.setCancelable(cancel);
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	/**
	 * Each call returns a new DialogDismissListener instance.
	 */
	public static OnClickListener getEmptyListener(){
		return new DialogDismissListener();
	}
	
	/**
	 * items is an array resource id, and listener receives the index of the tapped item as its
	 * which argument. setCancelable is not called, so the builder's default cancelable state
	 * applies.
	 */
	public static void showOptionDialog(Context con, int title, int items, OnClickListener listener){
		AlertDialog.Builder builder = new AlertDialog.Builder(con);
		builder.setTitle(title)
			.setItems(items, listener);
		AlertDialog dialogAskRate = builder.create();
		dialogAskRate.show();
	}

	/**
	 * The returned dialog is not shown; the caller must call show() and owns its lifecycle.
	 */
	public static Dialog getAlertDialog(Context context, int title, int msg,
			int btnPos, OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title).setMessage(msg).setPositiveButton(btnPos, listener);
		builder.setCancelable(false);
		return builder.create();
	}
	
	public static Dialog getAlertDialog(Context context, String title, String msg,
			String btnPos) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title).setMessage(msg).setPositiveButton(btnPos, new DialogDismissListener());
		builder.setCancelable(false);
		return builder.create();
	}
}
