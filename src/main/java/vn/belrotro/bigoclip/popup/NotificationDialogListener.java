/*
 * Single callback for the notification dialog's one button.
 */
package vn.belrotro.bigoclip.popup;

public interface NotificationDialogListener {
	
	public void onDialogButtonClick();
}
