package vn.belrotro.bigoclip.popup;

public interface PopupListener {
	
	public abstract void ClosePopupListener(boolean val);

}
