/*
 * A menu entry mapped from JSON by Gson.
 */
package vn.belrotro.bigoclip.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MenuChildItem implements Serializable, Item {

	private static final long serialVersionUID = -4269301511601250332L;

	@SerializedName("type")
	public String type;

	@SerializedName("menu_id")
	public String menu_id;

	@SerializedName("menu_name")
	public String menu_name;

	@SerializedName("avatar")
	public String avatar;

	/**
	 * Gson matches this field by its own name. When the key is absent, it stays true because the
	 * object is built through the no-argument constructor.
	 */
	public boolean is_group = true;

	@Override
	public boolean isGroup() {
		return is_group;
	}
}
