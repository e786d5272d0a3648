/*
 * Shows a movie from the launching intent with the YouTube player library. The header gets the
 * title, rating, vote count and an HTML description, and the video id taken from the movie's
 * online URL is cued when the player view reports successful initialization. Initialization is
 * requested in onCreate, and the success callback reads VIDEO_ID.
 */
package vn.belrotro.bigoclip;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayer.Provider;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.MoveTouchFilter;

import vn.belrotro.bigoclip.model.MovieItem;
import vn.belrotro.bigoclip.util.Utils;

public class VideoYoutubePlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

	/**
	 * Stays null until a recognized YouTube URL is parsed; onInitializationSuccess skips cueing
	 * while it is null or empty.
	 */
	public String VIDEO_ID;
	public static final String API_KEY = "YOUR_YOUTUBE_API_KEY";

	private MovieItem movie;

	private TextView titleText;
	private RatingBar ratingBar;
	private TextView rateText;
	private WebView descriptionView;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_youtube_player);
		titleText = (TextView) findViewById(R.id.tvw_title);
		ratingBar = (RatingBar) findViewById(R.id.ratingBar);
		rateText = (TextView) findViewById(R.id.tvw_rate);
		descriptionView = (WebView) findViewById(R.id.tvw_description);
		descriptionView.setOnTouchListener(new MoveTouchFilter(this));
		YouTubePlayerView youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtube_view);

		youTubePlayerView.initialize(API_KEY, this);
		Intent intent = getIntent();
		movie = (MovieItem) intent.getSerializableExtra("item");
		if (movie != null) {
			titleText.setText(movie.title);
			ratingBar.setRating((float) movie.imdb_points);
			// Concatenating with an empty string turns the number into text.
			rateText.setText(movie.total_rate + "");

			String mvGenre = "";
			String mvCountry = "";
			String mvDescription = "";
			// Missing fields become empty strings so that the formatted text never contains
			// "null".
			if (!Utils.isNullOrEmpty(movie.movie_type)) {
				mvGenre = movie.movie_type;
			}
			if (!Utils.isNullOrEmpty(movie.country)) {
				mvCountry = movie.country;
			}
			if (!Utils.isNullOrEmpty(movie.description)) {
				mvDescription = movie.description;
			}

			// Genre and description fill the two placeholders of resultMovieContent; the padding
			// is the dimension resource in pixels, truncated to an int.
			String description = String.format(getString(R.string.resultMovieContent), mvGenre, mvDescription);
			int padding = (int) getResources().getDimension(R.dimen.dimen_5);
			description = Utils.generateHtml3(description, padding);
			descriptionView.loadDataWithBaseURL(null, description, "text/html", "utf-8", null);
			String videoUrl = movie.online_url;
			if (!Utils.isNullOrEmpty(videoUrl)) {
				VIDEO_ID = getVideoId(videoUrl);
			}
		}
	}

	@Override
	public void onInitializationFailure(Provider provider, YouTubeInitializationResult result) {
		Toast.makeText(getApplicationContext(), "Error!!!", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored) {

		// Cueing is skipped when wasRestored is true, meaning the player kept its state; cueVideo
		// loads the video without starting it.
		if (!wasRestored && !Utils.isNullOrEmpty(VIDEO_ID)) {
			player.cueVideo(VIDEO_ID);
		}
	}

	/**
	 * Captures the 11-character id (letters, digits, _ and -) after youtube.com paths such as
	 * /embed/ or /v/, after a v= query parameter, or after youtu.be/, ignoring case. It uses only
	 * the first match and returns null for empty input or no match.
	 */
	public static String getVideoId(String url) {
		String patternStr = "(?:youtube(?:-nocookie)?\\.com\\/(?:[^\\/\\n\\s]+\\/\\S+\\/|(?:v|e(?:mbed)?)\\/|\\S*?[?&]v=)|youtu\\.be\\/)([a-zA-Z0-9_-]{11})";

		String videoId = null;
		if (!TextUtils.isEmpty(url)) {
			Pattern pattern = Pattern.compile(patternStr, Pattern.CASE_INSENSITIVE);
			Matcher matcher = pattern.matcher(url);
			if (matcher.find()) {
				videoId = matcher.group(1);
			}
		}
		return videoId;
	}
}
