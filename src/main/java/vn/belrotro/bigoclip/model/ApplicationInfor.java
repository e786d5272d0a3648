/*
 * Update details for the application, mapped from JSON by Gson. version_code is kept as a string
 * and is_release as an int.
 */
package vn.belrotro.bigoclip.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApplicationInfor implements Serializable, Item {

	private static final long serialVersionUID = -1224949556759345497L;

	@SerializedName("version_code")
	public String version_code;
	
	@SerializedName("update_url")
	public String update_url;
	
	@SerializedName("is_release")
	public int is_release;
	
	@SerializedName("update_message")
	public String update_message;

	/**
	 * Never a group in a list of Items.
	 */
	@Override
	public boolean isGroup() {
		return false;
	}
}
