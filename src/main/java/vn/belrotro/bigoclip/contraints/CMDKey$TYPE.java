package vn.belrotro.bigoclip.contraints;

/**
 * The list type values sent to the server. The constant names do not match the strings they hold.
 */
public interface CMDKey$TYPE {
	
	String MOVIE = "most_view";
	
	String SERIES_MOVIE = "featured";
	
	String CLIP_HOT = "newest";
}
