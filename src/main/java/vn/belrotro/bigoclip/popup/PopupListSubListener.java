package vn.belrotro.bigoclip.popup;

import vn.belrotro.bigoclip.model.Item;

public interface PopupListSubListener {
	
	public abstract void SelectedSubItemListener(Item item);
}
