/*
 * A movie entry mapped from JSON by Gson, used as a non-group Item.
 */
package vn.belrotro.bigoclip.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MovieItem implements Serializable, Item {
	private static final long serialVersionUID = 3669934436765357340L;

	/**
	 * The JSON key is capitalized "Id", unlike the other keys, and Gson matches names
	 * case-sensitively.
	 */
	@SerializedName("Id")
	public String id;

	@SerializedName("avatar")
	public String avatar;

	@SerializedName("avatar_original")
	public String avatar_original;

	@SerializedName("type")
	public String type;

	@SerializedName("total_rate")
	public int total_rate;

	@SerializedName("description")
	public String description;

	@SerializedName("online_url")
	public String online_url;

	@SerializedName("web_url")
	public String web_url;

	@SerializedName("view_count")
	public int view_count;

	@SerializedName("title")
	public String title;

	/**
	 * duration and created are kept as raw strings and are not parsed here.
	 */
	@SerializedName("duration")
	public String duration;

	/**
	 * Stored as an int, so a fractional JSON value such as 7.5 makes Gson throw instead of
	 * rounding.
	 */
	@SerializedName("imdb_points")
	public int imdb_points;

	@SerializedName("country")
	public String country;

	@SerializedName("movie_type")
	public String movie_type;
	
	@SerializedName("created")
	public String created;

	@Override
	public boolean isGroup() {
		return false;
	}
}
