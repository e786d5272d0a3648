/*
 * Callbacks for a confirm dialog; only the positive one carries a payload.
 */
package vn.belrotro.bigoclip.popup;

public interface ConfirmDialogListener {
	public void onDialogPositiveClick(String payload);
	public void onDialogNegativeClick();	
}
