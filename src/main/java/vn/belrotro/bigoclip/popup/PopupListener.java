/*
 * Callback fired when a popup closes; every call in these dialogs passes true.
 */
package vn.belrotro.bigoclip.popup;

public interface PopupListener {
	
	public void ClosePopupListener(boolean val);

}
