/*
 * String keys and small numeric settings that the rest of the app shares. The command names tag
 * HttpClient requests, and the response listeners compare against them to decide how to handle a
 * reply. KEY_TAGS, KEY_TYPE and KEY_ITEM also serve as Bundle argument and Intent extra keys in
 * MovieListFragment. PAGE_SIZE is the row count sent with every paged list request.
 */
package vn.belrotro.bigoclip.contraints;

public class CMDKey {

	public static final String REGISTER = "Register";

	public static final String LOGIN = "Login";

	public static final String GET_OTP = "GetOTP";

	public static final String GET_MSISDN = "GetMsisdn";

	public static final String GET_LIST_MOVIES_SUGGEST = "GetListMoviesSuggest";

	/**
	 * MovieListFragment picks this command when neither a menu child nor tags are given but a type
	 * argument is.
	 */
	public static final String GET_LIST_MOVIES_NEWEST = "GetListMoviesNewest";

	public static final String GET_LIST_MOVIES_BY_ID = "GetListMoviesById";

	public static final String SEARCH_MOVIES = "SearchMovies";

	/**
	 * MovieListFragment sends this when it needs the account, and handles its reply apart from
	 * every list command.
	 */
	public static final String GET_USER_INFOR = "GetUserInfor";

	public static final String GET_MOVIE_DETAIL = "GetMovieDetail";

	/**
	 * MenuFragment ignores any response or error whose command differs from this value.
	 */
	public static final String GET_MAIN_MENU = "GetMainMenu";

	public static final String GET_APPLICATION_INFOR = "GetAppInfo";

	// Append parameters

	public static final String USER_AVATAR = "avatar";

	public static final String USER_NAME = "user_name";

	public static final String USER_ID = "user_id";

	public static final String CMD_CODE = "CMD_CODE";

	public static final String DEVICE_ID = "device_id";

	// Json Response Key

	public static final String KEY_RESULT = "result";

	public static final String KEY_PHONE = "phoneNumber";

	public static final String KEY_NAME = "name";

	public static final String KEY_ID = "id";

	public static final String KEY_AVATAR = "avatar";

	/**
	 * Read from the fragment's arguments to choose between search and the newest list.
	 */
	public static final String KEY_TAGS = "tags";

	public static final String KEY_TYPE = "type";

	public static final String KEY_URL = "server_url";

	public static final String KEY_PASSWORD = "password";
	
	/**
	 * Holds the MenuChildItem argument, and is the extra key under which the selected movie is
	 * passed to a player activity.
	 */
	public static final String KEY_ITEM = "item";
	
	public static final String KEY_CATEGORY_ITEM = "categoryItem";
	
	public static final String USER_INFOR = "UserInfor";
	
	public static final String KEY_KEY = "key";
	
	public static final String KEY_PUSH_ID = "cntid";
	
	public static final String KEY_PUSH_TYPE = "ctype";
	
	/**
	 * Sent with currentPage on each list request, so each page asks for 10 rows.
	 */
	public static final int PAGE_SIZE = 10;
	
	public static final int WIDTH_PORTRAIT = 100;
	
	public static final int WIDTH_LANSCAPE = 120;
	
	public static final int HEIGHT = 80;

	public interface TYPE {
		
		String MOVIE = "most_view";
		
		String SERIES_MOVIE = "featured";
		
		String CLIP_HOT = "newest";
	}

}
