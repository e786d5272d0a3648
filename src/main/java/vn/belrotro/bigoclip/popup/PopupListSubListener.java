/*
 * Callback that receives the item chosen in a sub-item dialog.
 */
package vn.belrotro.bigoclip.popup;

import vn.belrotro.bigoclip.model.Item;

public interface PopupListSubListener {
	
	public void SelectedSubItemListener(Item item);
}
