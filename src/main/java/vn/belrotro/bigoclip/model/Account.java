/*
 * Account data read from JSON by Gson using the SerializedName keys. device_id has no annotation,
 * so Gson matches its field name.
 */
package vn.belrotro.bigoclip.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Account implements Serializable {

	private static final long serialVersionUID = -591512452657456583L;

	@SerializedName("msisdn")
	public String msisdn;

	@SerializedName("avatar")
	public String avatar;
	
	public String device_id;

	@SerializedName("user_name")
	public String user_name;

	@SerializedName("list_sub")
	public List<SubItem> listSub;

}
