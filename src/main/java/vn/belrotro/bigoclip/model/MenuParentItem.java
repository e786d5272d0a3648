/*
 * A top-level menu entry from JSON with its child entries. Here menu_id is an int, whereas in
 * MenuChildItem it is a String.
 */
package vn.belrotro.bigoclip.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MenuParentItem implements Serializable, Item {

	private static final long serialVersionUID = -4269301511601250332L;

	@SerializedName("menu_id")
	public int menu_id;

	@SerializedName("menu_name")
	public String menu_name;

	@SerializedName("avatar")
	public String avatar;

	@SerializedName("children")
	public List<MenuChildItem> children;

	/**
	 * Always false, whereas MenuChildItem defaults to true.
	 */
	@Override
	public boolean isGroup() {
		return false;
	}
}
