/*
 * A subscription entry as held in Account.listSub, read from JSON by Gson.
 */
package vn.belrotro.bigoclip.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubItem implements Serializable, Item {

	private static final long serialVersionUID = 8665085160243623861L;

	@SerializedName("sub_id")
	public String sub_id;

	/**
	 * Read as an int, so a JSON true or false here makes Gson fail.
	 */
	@SerializedName("sub_is_reg")
	public int sub_is_reg;
	
	@SerializedName("sub_name")
	public String sub_name;
	
	@SerializedName("sub_description")
	public String sub_description;

	@Override
	public boolean isGroup() {
		return false;
	}
}
