/*
 * Plays the movie passed in the launching intent through one MediaPlayer drawing into a
 * SurfaceView, with a paged list of suggested movies below it. onCreate wires views and listeners
 * and reads the movie. The first onResume starts stream resolution on a background thread and
 * requests the first suggestion page. onPrepared starts playback and the per-second progress
 * timer, then fits the surface into the portrait box while keeping the video's aspect ratio. The
 * paging state is currentPage, totalPages, loading and pendingReload: scrolling to the end
 * advances the page, replies append to movies, and tapping a suggestion swaps the movie and
 * restarts both player and list. The static methods at the end read and write the same private
 * fields for code outside the class, including the helper objects constructed with the activity.
 */
package vn.belrotro.bigoclip;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnInfoListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnSeekCompleteListener;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.VideoSourcePreparer;
import unnamed.ToastMessageRunnable;
import unnamed.DelayedAnimationStarter;
import unnamed.ProgressTimerTask;
import unnamed.PlayerMovieListTypeToken;

import vn.belrotro.bigoclip.adapter.MovieAdapter;
import vn.belrotro.bigoclip.app.BaseActivity;
import vn.belrotro.bigoclip.contraints.CMDKey;
import vn.belrotro.bigoclip.contraints.ViewState;
import vn.belrotro.bigoclip.http.HttpClient;
import vn.belrotro.bigoclip.http.HttpResponseListener;
import vn.belrotro.bigoclip.model.Item;
import vn.belrotro.bigoclip.model.MovieItem;
import vn.belrotro.bigoclip.service.ServiceRequest;
import vn.belrotro.bigoclip.service.ServiceResult;
import vn.belrotro.bigoclip.util.JsonUtil;
import vn.belrotro.bigoclip.util.LogUtil;
import vn.belrotro.bigoclip.util.ServiceException;
import vn.belrotro.bigoclip.util.Utils;

public class VideoPlayerActivity extends BaseActivity implements OnBufferingUpdateListener, OnCompletionListener,
		OnErrorListener, OnInfoListener, OnPreparedListener, OnSeekCompleteListener, OnRefreshListener,
		SurfaceHolder.Callback, OnClickListener, AnimationListener, OnSeekBarChangeListener, HttpResponseListener {

	private FrameLayout videoContainer;
	private MediaPlayer mediaPlayer;
	private SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder;
	private RelativeLayout controlsLayout;
	private SeekBar seekBar;
	private TextView currentTimeText;
	private ProgressBar bufferingProgress;

	/**
	 * Length of the prepared stream in whole seconds; the seek bar max and progress use this unit,
	 * and it is multiplied by 1000 when seeking.
	 */
	private int duration;
	private Animation controlsAnimation;
	private ImageView playPauseButton;

	/**
	 * Read once in onCreate; the landscape branch of toggleFullScreen uses the height as width and
	 * the width as height, so these are taken as portrait values.
	 */
	private int screenWidth;
	private int screenHeight;
	/**
	 * Size of the surface when it is first laid out, captured by the pre-draw listener and also
	 * writable through setPortraitWidth/setPortraitHeight; outside full screen the video is fitted
	 * into this box.
	 */
	private int portraitWidth;
	private int portraitHeight;
	private boolean fullScreen = false;

	/**
	 * Non-null exactly while a tick task is scheduled; startProgressTimer checks this so that a
	 * second timer is never created.
	 */
	private Timer progressTimer;
	/**
	 * True after completion and while a new movie is loading; when it is set, pressing play also
	 * restores the seek bar max and restarts the progress timer.
	 */
	private boolean playbackEnded = false;

	private TimerTask progressTask;
	private TextView titleText, dateText;
	private RatingBar ratingBar;

	private MovieItem movie;
	private String streamUrl, sourceName;

	private ListView movieList;
	private ProgressBar loadingProgress;
	private TextView emptyText;
	private SwipeRefreshLayout refreshLayout;

	private MovieAdapter movieAdapter;
	private boolean loadComplete = false;
	/**
	 * True while a suggestion request is in flight; the response, error and abort callbacks each
	 * clear it.
	 */
	private boolean loading = false;
	/**
	 * Set when page 1 is asked for again while a request is in flight: that request's reply is
	 * dropped and page 1 is requested in its place.
	 */
	private boolean pendingReload = false;
	/**
	 * Makes onResume start the stream and the first suggestion page only once, so later resumes
	 * leave the paused player as it is.
	 */
	private boolean firstResume = true;

	/**
	 * Page count from the last parsed response; while it exceeds currentPage, scrolling to the end
	 * of the list fetches the next page.
	 */
	private int totalPages = 1;
	private int currentPage = 1;
	private int pageOffset = 0;
	private int defaultLimit = 100;
	/**
	 * The only method name for which loadMovies builds a request URL.
	 */
	private String suggestMethodName = "GetListMoviesSuggest";

	private int genreId, countryId;

	/**
	 * Suggestions from every loaded page; it is cleared and appended in place, never reassigned,
	 * and each change is followed by notifyDataSetChanged.
	 */
	private ArrayList<Item> movies = new ArrayList<Item>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player_main_activity);

		controlsLayout = (RelativeLayout) findViewById(R.id.layout_controls);
		// Controls stay hidden until onPrepared shows them.
		controlsLayout.setVisibility(View.GONE);

		controlsAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_animation);
		// onAnimationStart hides the controls as soon as this fade begins.
		controlsAnimation.setAnimationListener(this);

		surfaceView = (SurfaceView) findViewById(R.id.surface_player);
		surfaceView.setOnClickListener(this);
		// Taps on the video are ignored until a stream is prepared; onPrepared makes the surface
		// clickable.
		surfaceView.setClickable(false);

		videoContainer = (FrameLayout) findViewById(R.id.layout_video);

		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		// One player serves the whole activity: switching movies calls reset on it instead of
		// creating another, and onDestroy releases it.
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setOnInfoListener(this);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnSeekCompleteListener(this);
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setScreenOnWhilePlaying(true);

		bufferingProgress = (ProgressBar) findViewById(R.id.player_buffering_progress);

		ImageView btnFullScreen = (ImageView) findViewById(R.id.btn_full_screen);
		btnFullScreen.setOnClickListener(this);

		playPauseButton = (ImageView) findViewById(R.id.btn_play_pause);
		playPauseButton.setOnClickListener(this);

		currentTimeText = (TextView) findViewById(R.id.tvw_current_time);

		titleText = (TextView) findViewById(R.id.tvw_title);
		dateText = (TextView) findViewById(R.id.tvw_time);
		ratingBar = (RatingBar) findViewById(R.id.ratingBar);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		screenHeight = displaymetrics.heightPixels;
		screenWidth = displaymetrics.widthPixels;

		// The listener runs before the first draw, so it captures the laid-out size rather than
		// the zero size a view has before layout. It then removes itself, so the size is taken
		// only once.
		surfaceView.getViewTreeObserver().addOnPreDrawListener(new OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				// Remember the portrait size of the video surface once it is laid out
				portraitHeight = surfaceView.getHeight();
				portraitWidth = surfaceView.getWidth();
				surfaceView.getViewTreeObserver().removeOnPreDrawListener(this);

				// Returning true lets this first draw proceed.
				return true;
			}
		});

		seekBar = (SeekBar) findViewById(R.id.player_seek_bar);
		seekBar.setOnSeekBarChangeListener(this);
		seekBar.setProgress(0);

		movieList = (ListView) findViewById(R.id.list_movie);
		loadingProgress = (ProgressBar) findViewById(R.id.loading_view);
		emptyText = (TextView) findViewById(R.id.empty_text);

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.movie_list_container);
		refreshLayout.setOnRefreshListener(this);

		movieAdapter = new MovieAdapter(getApplicationContext(), movies, sourceName);
		movieList.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// True when the last visible row is the last item, e.g. 15 + 6 >= 21. With an
				// empty list 0 + 0 >= 0 is also true, but totalPages starts at 1, so nothing is
				// fetched until a response raises it.
				boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;
				// The loading check keeps a burst of scroll events from advancing currentPage more
				// than once per request.
				if (loadMore && totalPages > currentPage && !loading) {
					currentPage++;
					loadMovies(suggestMethodName);
				}
			}
		});
		movieList.setAdapter(movieAdapter);
		movieList.setOnItemClickListener(itemClickListener);

		// imgSearch is inherited from BaseActivity and is hidden on this screen.
		imgSearch.setVisibility(View.INVISIBLE);

		Intent intent = getIntent();
		// Null when the extra is absent; onResume then finishes the activity.
		movie = (MovieItem) intent.getSerializableExtra("item");

		bindMovieInfo();
	}

	/**
	 * Copies the current movie's title, rating and creation text into the header and takes its
	 * online_url as the stream to play. With no movie nothing changes, so streamUrl keeps its
	 * previous value.
	 */
	private void bindMovieInfo() {
		if (movie != null) {
			titleText.setText(movie.title);
			ratingBar.setRating((float) movie.imdb_points);
			streamUrl = movie.online_url;
			dateText.setText(movie.created);
		}
	}

	private final OnItemClickListener itemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Ignores a click on a position the list no longer holds, for example after a refresh
			// cleared it.
			if (movies != null && movies.size() > position) {
				MovieItem item = (MovieItem) movies.get(position);
				if (item != null) {
					movie = item;
					playSelectedMovie();
				}
			}
		}
	};

	// Resets the player and the suggestion list, then starts the current movie
	private void playSelectedMovie() {
		// Suggestion paging restarts at page 1 for the new movie.
		totalPages = 1;
		currentPage = 1;
		movies.clear();
		movieAdapter.notifyDataSetChanged();

		// No progress tick runs against the reset player.
		stopProgressTimer();

		// Shows the pause icon because playback starts by itself once the stream is prepared.
		playPauseButton.setImageResource(R.drawable.selector_pause);
		seekBar.setProgress(0);
		currentTimeText.setText(Utils.durationInSecondsToString(0));
		bufferingProgress.setVisibility(View.VISIBLE);

		// Until onPrepared clears this, pressing play treats the player as ended and restarts the
		// progress timer.
		playbackEnded = true;
		// As on the first start, no controls until the new stream is prepared.
		surfaceView.setClickable(false);
		controlsLayout.setVisibility(View.GONE);

		if (mediaPlayer != null) {
			// pause is valid only while playing; a preparing or failed player is left to reset.
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
			}
			mediaPlayer.reset();
		}

		// Order matters: bindMovieInfo must set streamUrl from the new movie before
		// resolveStreamUrl reads it, and loadMovies then asks for suggestions by the new movie's
		// id.
		bindMovieInfo();
		resolveStreamUrl();
		loadMovies(suggestMethodName);
	}

	/**
	 * Starts a new thread running a VideoSourcePreparer with this activity and the URL. With no
	 * URL only an error toast is shown and nothing is started.
	 */
	private void resolveStreamUrl() {
		if (streamUrl == null) {
			showMessage(getString(R.string.player_stream_resolve_failed));
			return;
		}

		new Thread(new VideoSourcePreparer(this, streamUrl)).start();
	}

	private void showMessage(String message) {
		// Posting through runOnUiThread lets background threads call this, as showMessageFrom
		// allows.
		runOnUiThread(new ToastMessageRunnable(this, message));
	}

	private void scheduleControlsHide() {
		// Each call starts another thread running a DelayedAnimationStarter for this activity.
		new Thread(new DelayedAnimationStarter(this)).start();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// User drags do not update the time label; the seek happens on release in
		// onStopTrackingTouch. Timer ticks and resets set the progress from code, and those
		// changes update the label.
		if (!fromUser) {
			currentTimeText.setText(Utils.durationInSecondsToString(progress));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		try {
			// Seeks only while playing; dragging on a paused or ended player moves the bar but not
			// the playback position. Seconds become milliseconds, e.g. 75 gives 75000, and the
			// spinner stays up until onSeekComplete.
			if (mediaPlayer.isPlaying()) {
				bufferingProgress.setVisibility(View.VISIBLE);
				mediaPlayer.seekTo(seekBar.getProgress() * 1000);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Attaches the player's output to the surface each time the surface is created.
		mediaPlayer.setDisplay(holder);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Truncates milliseconds to seconds, e.g. 95400 ms gives 95, which becomes the seek bar
		// range.
		duration = mp.getDuration() / 1000;
		seekBar.setMax(duration);
		bufferingProgress.setVisibility(View.GONE);

		// Start-up work runs only when the player is not already playing.
		if (!mp.isPlaying()) {
			playbackEnded = false;
			mp.start();
			startProgressTimer();

			controlsLayout.setVisibility(View.VISIBLE);
			scheduleControlsHide();

			// Playback always starts in portrait, with the container set back to the captured
			// portrait box.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
			params.width = portraitWidth;
			params.height = portraitHeight;
			params.setMargins(0, 0, 0, 0);
			videoContainer.invalidate();

			int videoWidth = mediaPlayer.getVideoWidth();
			int videoHeight = mediaPlayer.getVideoHeight();
			// Fits the video inside the portrait box while keeping its aspect ratio. For example,
			// a 1280x720 video (1.78) in a 1080x600 box (1.8) is not wider than the box, so the
			// width becomes 1.78 x 600 = 1066 and the height 600.
			float videoProportion = (float) videoWidth / (float) videoHeight;
			int screenWidth = portraitWidth;
			int screenHeight = portraitHeight;
			float screenProportion = (float) screenWidth / (float) screenHeight;

			android.view.ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();

			// A video wider than the box fills the width and shrinks in height, e.g. 1920x800
			// (2.4) in 1080x600 gives 1080x450.
			if (videoProportion > screenProportion) {
				lp.width = screenWidth;
				lp.height = (int) ((float) screenWidth / videoProportion);
			} else {
				lp.width = (int) (videoProportion * (float) screenHeight);
				lp.height = screenHeight;
			}

			surfaceView.setLayoutParams(lp);
		}

		// From here on, a tap on the video can bring the controls back.
		surfaceView.setClickable(true);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// The next play creates a new timer.
		stopProgressTimer();

		playPauseButton.setImageResource(R.drawable.selector_play);
		// The bar and label return to zero while the player stays at its end. In the
		// playback-completed state, start() plays again from the beginning, which matches the
		// zeroed bar.
		seekBar.setProgress(0);
		currentTimeText.setText(Utils.durationInSecondsToString(0));

		playbackEnded = true;
	}

	/**
	 * Ticks every 1000 ms with a ProgressTimerTask on the timer's own thread, starting at once. A
	 * call while a timer exists does nothing, so repeated starts never stack tasks.
	 */
	private void startProgressTimer() {
		if (progressTimer == null) {
			progressTimer = new Timer("progress Updater");

			progressTask = new ProgressTimerTask(this);

			progressTimer.scheduleAtFixedRate(progressTask, 0, 1000);
		}
	}

	private void stopProgressTimer() {
		// The task and the timer are both cancelled; nulling the timer lets startProgressTimer
		// create a fresh one.
		if (progressTimer != null) {
			progressTask.cancel();
			progressTimer.cancel();
			progressTimer.purge();
			progressTimer = null;
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.surface_player:
			// This only shows the controls; hiding is left to the delayed fade, so taps while they
			// are visible start no extra threads.
			if (controlsLayout.getVisibility() == View.GONE) {
				controlsLayout.setVisibility(View.VISIBLE);
				scheduleControlsHide();
			}
			break;

		// ** Play pause button click */
		case R.id.btn_play_pause:
			if (mediaPlayer != null) {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.pause();
					playPauseButton.setImageResource(R.drawable.selector_play);

				} else {
					mediaPlayer.start();
					playPauseButton.setImageResource(R.drawable.selector_pause);

					// After a completion or a new load, the max is set again and the timer
					// restarted, because onCompletion or playSelectedMovie stopped it.
					if (playbackEnded) {
						playbackEnded = false;
						seekBar.setMax(duration);
						startProgressTimer();
					}
				}
			}
			break;

		case R.id.btn_full_screen:
			toggleFullScreen();
			break;

		default:
			break;
		}
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		// Hides the spinner that onStopTrackingTouch showed.
		bufferingProgress.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// Controls disappear as soon as the fade starts, not when it ends.
		controlsLayout.setVisibility(View.GONE);
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Only pauses; onResume does not restart playback, so the user presses play to continue.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			playPauseButton.setImageResource(R.drawable.selector_play);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Without a movie there is nothing to play, so the screen closes.
		if (movie == null) {
			finish();
		} else {
			// The stream and the first suggestion page are started only on the first resume.
			if (firstResume) {
				firstResume = false;
				resolveStreamUrl();

				loadMovies(suggestMethodName);
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// The progress ticks end with the screen.
		stopProgressTimer();
		try {
			// stop is valid only while playing, reset in any state, so release is always reached;
			// the whole teardown is wrapped so that a player in an unexpected state cannot stop
			// onDestroy from finishing.
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning true marks the error as handled, so MediaPlayer does not also call
		// onCompletion.
		showMessage(getString(R.string.player_general_error));
		return true;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		// Returning false consumes no info event.
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// The first Back press leaves full screen; only a second press leaves the screen.
		if (fullScreen) {
			toggleFullScreen();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Switches between a portrait box and a landscape box by changing orientation, action bar
	 * visibility and container size. It then fits the surface into that box with the same aspect
	 * rule as onPrepared.
	 */
	private void toggleFullScreen() {

		if (fullScreen) {
			getSupportActionBar().show();

			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

			fullScreen = false;
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
			params.width = portraitWidth;
			params.height = portraitHeight;
			params.setMargins(0, 0, 0, 0);
			videoContainer.invalidate();

			int videoWidth = mediaPlayer.getVideoWidth();
			int videoHeight = mediaPlayer.getVideoHeight();
			float videoProportion = (float) videoWidth / (float) videoHeight;
			int screenWidth = portraitWidth;
			int screenHeight = portraitHeight;
			float screenProportion = (float) screenWidth / (float) screenHeight;

			android.view.ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();

			if (videoProportion > screenProportion) {
				lp.width = screenWidth;
				lp.height = (int) ((float) screenWidth / videoProportion);
			} else {
				lp.width = (int) (videoProportion * (float) screenHeight);
				lp.height = screenHeight;
			}

			surfaceView.setLayoutParams(lp);
		} else {
			getSupportActionBar().hide();

			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

			fullScreen = true;
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
			// The landscape box is the display size with its sides swapped, e.g. 1080x1920 becomes
			// 1920x1080.
			params.width = screenHeight;
			params.height = screenWidth;
			params.setMargins(0, 0, 0, 0);
			videoContainer.invalidate();

			int videoWidth = mediaPlayer.getVideoWidth();
			int videoHeight = mediaPlayer.getVideoHeight();
			float videoProportion = (float) videoWidth / (float) videoHeight;
			int landscapeWidth = screenHeight;
			int landscapeHeight = screenWidth;
			float screenProportion = (float) landscapeWidth / (float) landscapeHeight;

			android.view.ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();

			// Example: a 640x480 video (1.33) in a 1920x1080 box (1.78) is not wider than the box,
			// so the width becomes 1.33 x 1080 = 1440 and the height 1080.
			if (videoProportion > screenProportion) {
				lp.width = landscapeWidth;
				lp.height = (int) ((float) landscapeWidth / videoProportion);
			} else {
				lp.width = (int) (videoProportion * (float) landscapeHeight);
				lp.height = landscapeHeight;
			}

			surfaceView.setLayoutParams(lp);
		}
	}

	private void loadMovies(String method) {
		String url = null;
		// Only the suggestion method builds a URL; any other name, or no movie, leaves url null
		// and nothing is sent.
		if (method.equals("GetListMoviesSuggest")) {
			if (movie != null) {
				// currentPage is read at call time, so callers change it first: scrolling
				// increments it and refresh resets it.
				url = ServiceRequest.getListMoviesSuggest(method, movie.id, CMDKey.PAGE_SIZE, currentPage, genreId, countryId);
			}
		}
		// The loading flag drops duplicate requests until a response, error or abort clears it; a
		// page 1 request then waits for the reply in flight and replaces it.
		if (url != null && !loading) {
			loading = true;
			HttpClient.sendRequest(method, url, this);
			// The spinner appears only when a request is actually sent.
			setViewState(ViewState.LOADING);
		} else if (url != null && currentPage == 1) {
			pendingReload = true;
		}
	}

	@Override
	public void onHttpResponseReceived(String action, String resultJson) {
		try {
			LogUtil.debug("--------onHttpResponseReceived =", resultJson);

			// Cleared first so that the pending reload below can send its request.
			loading = false;
			// The reply that just arrived answers the older request, so its data is dropped and a
			// fresh page 1 request is sent.
			if (pendingReload) {
				pendingReload = false;
				loadMovies(suggestMethodName);
				return;
			}
			setViewState(ViewState.LOADED);
			// Neu chuoi json khong null va khong empty
			if (!Utils.isNullOrEmpty(resultJson)) {
				// PlayerMovieListTypeToken supplies the generic Type used for parsing; a parse
				// failure leaves result null and the list unchanged.
				Type type = new PlayerMovieListTypeToken(this).getType();
				ServiceResult result = null;
				try {
					result = JsonUtil.toObjectServiceResultT(resultJson, type);
				} catch (ServiceException se) {
					se.printStackTrace();
				}
				if (result != null) {
					// Lay so trang total
					totalPages = result.totalPage;
					ArrayList<Item> listObjs = null;
					try {
						listObjs = (ArrayList<Item>) result.result;
					} catch (Exception e) {

					}
					// Pages are appended, so page 2 items follow those of page 1.
					if (listObjs != null && listObjs.size() > 0) {
						movies.addAll(listObjs);
					}

				}
			}
			// An empty reply still shows items from earlier pages; only an empty list leads to
			// EMPTYDATA, which shows the retry text only on page 1.
			if (movies != null && movies.size() > 0) {
				setViewState(ViewState.LOADED);
				movieAdapter.notifyDataSetChanged();
			} else {
				setViewState(ViewState.EMPTYDATA);
			}

		} catch (Exception e) {
		}
	}

	@Override
	public void onHttpError(String action, int errorCode, String errorDesc) {
		loading = false;
		// A failed first page shows the empty view with retry. A failed later page keeps the items
		// already shown and is asked for again on the next scroll.
		if (currentPage == 1) {
			setViewState(ViewState.EMPTYDATA);
		} else {
			currentPage--;
			setViewState(ViewState.LOADED);
		}

	}

	@Override
	public void onHttpAborted() {
		// An aborted request is not retried, and currentPage is not rolled back.
		loading = false;
		setViewState(ViewState.LOADED);
	}

	/**
	 * Maps a load state onto the spinner, the refresh indicator, the list and the empty text.
	 */
	public void setViewState(ViewState state) {
		switch (state) {
		case LOADED:
			refreshLayout.setRefreshing(false);
			loadingProgress.setVisibility(View.INVISIBLE);
			movieList.setVisibility(View.VISIBLE);
			emptyText.setVisibility(View.INVISIBLE);
			break;
		case EMPTYDATA:
			refreshLayout.setRefreshing(false);
			loadingProgress.setVisibility(View.INVISIBLE);
			// On later pages EMPTYDATA only stops the indicators and leaves the list as it is.
			if (currentPage == 1) {
				movieList.setVisibility(View.INVISIBLE);
				emptyText.setVisibility(View.VISIBLE);
				// Tapping the empty text reloads from page 1.
				emptyText.setOnClickListener(retryClickListener);
			}

			break;
		case LOADING:
			// The swipe indicator is left alone here, so a pull-to-refresh keeps spinning until
			// LOADED or EMPTYDATA.
			loadingProgress.setVisibility(View.VISIBLE);
			movieList.setVisibility(View.VISIBLE);
			emptyText.setVisibility(View.INVISIBLE);
			break;
		default:
			break;
		}
	}

	private View.OnClickListener retryClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			currentPage = 1;
			onRefresh();
		}
	};

	@Override
	public void onRefresh() {
		// Discards every page and restarts at page 1. If a request is in flight, loadMovies sets
		// pendingReload instead of sending.
		movies.clear();
		movieAdapter.notifyDataSetChanged();
		currentPage = 1;
		totalPages = 1;

		loadMovies(suggestMethodName);
	}

	/**
	 * These static methods read or write the activity's private fields directly, with no checks or
	 * copying, so they share the same state as the instance methods.
	 */
	public static MediaPlayer getMediaPlayer(VideoPlayerActivity activity) {
		return activity.mediaPlayer;
	}

	public static SeekBar getSeekBar(VideoPlayerActivity activity) {
		return activity.seekBar;
	}

	public static void showMessageFrom(VideoPlayerActivity activity, String message) {
		activity.showMessage(message);
	}

	public static RelativeLayout getControlsLayout(VideoPlayerActivity activity) {
		return activity.controlsLayout;
	}

	public static Animation getControlsAnimation(VideoPlayerActivity activity) {
		return activity.controlsAnimation;
	}

	public static SurfaceView getSurfaceView(VideoPlayerActivity activity) {
		return activity.surfaceView;
	}

	public static void setPortraitWidth(VideoPlayerActivity activity, int width) {
		activity.portraitWidth = width;
	}

	public static void setPortraitHeight(VideoPlayerActivity activity, int height) {
		activity.portraitHeight = height;
	}

	public static boolean isLoading(VideoPlayerActivity activity) {
		return activity.loading;
	}

	public static MovieItem getMovie(VideoPlayerActivity activity) {
		return activity.movie;
	}

	public static void setMovie(VideoPlayerActivity activity, MovieItem movie) {
		activity.movie = movie;
	}

	public static ArrayList<Item> getMovies(VideoPlayerActivity activity) {
		return activity.movies;
	}

	/**
	 * Restarts playback and the suggestion list for whatever movie is currently set, e.g. after
	 * setMovie.
	 */
	public static void reloadMovies(VideoPlayerActivity activity) {
		activity.playSelectedMovie();
	}

	/**
	 * Follows the same rules as loadMovies: only the suggestion method name sends anything.
	 */
	public static void requestMovies(VideoPlayerActivity activity, String method) {
		activity.loadMovies(method);
	}

	public static int getCurrentPage(VideoPlayerActivity activity) {
		return activity.currentPage;
	}

	public static void setCurrentPage(VideoPlayerActivity activity, int page) {
		activity.currentPage = page;
	}

	public static int getTotalPages(VideoPlayerActivity activity) {
		return activity.totalPages;
	}

	/**
	 * Resets only totalPages; currentPage and the list are left to the caller.
	 */
	public static void resetPaging(VideoPlayerActivity activity) {
		activity.totalPages = 1;
	}

	public static String getSuggestMethodName(VideoPlayerActivity activity) {
		return activity.suggestMethodName;
	}

	public static ListView getMovieList(VideoPlayerActivity activity) {
		return activity.movieList;
	}

	public static SwipeRefreshLayout getRefreshLayout(VideoPlayerActivity activity) {
		return activity.refreshLayout;
	}
}
