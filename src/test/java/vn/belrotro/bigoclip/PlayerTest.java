/*
 * Plays movies picked from the first tab against a local AppServer. tapRow starts the app, waits
 * for the four featured rows, taps one and follows to the expected player activity.
 * ShadowMediaPlayer gets each stream's duration and preparation delay from media and addMediaInfo,
 * so idling the main looper drives the seek bar, the clock and completion. The long test takes one
 * VideoPlayerActivity through suggestion paging, play and pause, seeking, full screen, refresh,
 * switching films and teardown. The other two check an unknown stream's error toast and the cue of
 * the YouTube player.
 */
package vn.belrotro.bigoclip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.net.ServerSocket;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import appserver.AppServer;
import vn.belrotro.bigoclip.contraints.Constraint;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	private AppServer server;

	@Before
	public void setUp() throws Exception {
		server = AppServer.start();
		AppTestSupport.pointAt(server);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Starts the app and taps a row of the first tab (featured: 106, 104, 101, 109). */
	private static <T extends android.app.Activity> ActivityController<T> tapRow(final int row, Class<T> player) {
		final MainActivity main = AppTestSupport.startApp();
		AppTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// StartupTest.firstPage gives the first tab's page; the tap waits until its list
				// holds all four featured rows.
				return ((ListView) StartupTest.firstPage(main).findViewById(R.id.list_movies)).getCount() == 4;
			}
		});
		((ListView) StartupTest.firstPage(main).findViewById(R.id.list_movies)).performItemClick(null, row, row);
		// followController returns the controller so a test can later pause, stop and destroy the
		// player.
		return AppTestSupport.followController(main, player);
	}

	/** imdb_points on a bar of numStars stars. */
	private static void assertRating(int points, RatingBar bar) {
		// The rating is capped at the bar's star count, e.g. 7 points on a 5-star bar gives 5.0;
		// the delta of 0 demands an exact match.
		assertEquals(Math.min(points, bar.getNumStars()), bar.getRating(), 0f);
	}

	private static void media(String url, int durationMs) {
		// The second MediaInfo argument is the preparation delay, here 0, so these streams prepare
		// at once.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
	}

	@Test
	public void httpRowPlaysStreamWithSuggestions() throws Exception {
		// A 125400 ms stream shows as a seek bar of max 125, one step per whole second.
		media("http://media.example/stream/104.mp4", 125400);
		// the suggestion of 104 is 105, a YouTube URL, which this player sets on the MediaPlayer too;
		// it takes a second to prepare
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://www.youtube.com/watch?v=Tu6Vw8Xy0Za"),
				new ShadowMediaPlayer.MediaInfo(61000, 1000));
		// ten older films beside 104 and 105 make a second page of suggestions
		for (int i = 0; i < 10; i++) {
			AppServer.Movie film = new AppServer.Movie();
			film.Id = "20" + i;
			film.title = "Film " + i;
			film.type = "phim";
			film.category_id = "12";
			film.created = "2010-01-01 00:00:00";
			// The films are added before the app starts, so the suggestion requests below already
			// see them.
			server.data.movies.add(film);
		}
		// Row 1 of featured is 104.
		ActivityController<VideoPlayerActivity> screen = tapRow(1, VideoPlayerActivity.class);
		final VideoPlayerActivity player = screen.get();
		TextView title = (TextView) player.findViewById(R.id.tvw_title);
		assertEquals("Letters in the Rain", title.getText().toString());
		assertEquals("2015-05-14 21:00:00", ((TextView) player.findViewById(R.id.tvw_time)).getText().toString());
		assertRating(7, (RatingBar) player.findViewById(R.id.ratingBar));

		final SeekBar seek = (SeekBar) player.findViewById(R.id.player_seek_bar);
		final TextView time = (TextView) player.findViewById(R.id.tvw_current_time);
		final ListView suggestions = (ListView) player.findViewById(R.id.list_movie);
		AppTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// A max of 125 means the stream is prepared, and ten rows mean the first page of
				// suggestions has arrived.
				return seek.getMax() == 125 && suggestions.getCount() == 10;
			}
		});
		// a second page that fails is asked for again on the next scroll
		ServerSocket closed = new ServerSocket(0);
		// The page-2 request goes to a refused port, and the wait lets it fail and clear the
		// loading flag before the URL is restored.
		Constraint.API_URL = "http://127.0.0.1:" + closed.getLocalPort() + "/api";
		closed.close();
		VideoPlayerActivity.setCurrentPage(player, 2);
		VideoPlayerActivity.requestMovies(player, VideoPlayerActivity.getSuggestMethodName(player));
		AppTestSupport.waitFor(() -> !VideoPlayerActivity.isLoading(player));
		Constraint.API_URL = server.apiUrl();
		// Selecting the last suggestion asks for page 2 again, which this time adds one row,
		// eleven in all.
		suggestions.setSelection(9);
		AppTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return suggestions.getCount() == 11;
			}
		});
		assertTrue(VideoPlayerActivity.getMediaPlayer(player).isPlaying());
		// Idling 3000 ms moves the shadow player's clock by three seconds, shown as "0:00:03".
		AppTestSupport.idleFor(3000);
		AppTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "0:00:03".equals(time.getText().toString());
			}
		});

		ImageView playPause = (ImageView) player.findViewById(R.id.btn_play_pause);
		// Each click flips both playback and the button's drawable between the play and pause
		// selectors.
		playPause.performClick();
		assertFalse(VideoPlayerActivity.getMediaPlayer(player).isPlaying());
		assertEquals(R.drawable.selector_play, shadowOf(playPause.getDrawable()).getCreatedFromResId());
		playPause.performClick();
		assertEquals(R.drawable.selector_pause, shadowOf(playPause.getDrawable()).getCreatedFromResId());
		seek.setProgress(60);
		// onStopTrackingTouch is called by hand because setProgress alone does not seek; the seek
		// shows the buffering view until it completes.
		player.onStopTrackingTouch(seek);
		AppTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return player.findViewById(R.id.player_buffering_progress).getVisibility() == View.GONE;
			}
		});
		// The position is read in whole seconds, e.g. 60000 ms gives 60, matching the progress
		// set.
		assertEquals(60, VideoPlayerActivity.getMediaPlayer(player).getCurrentPosition() / 1000);

		player.findViewById(R.id.btn_full_screen).performClick();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
		assertFalse(player.getSupportActionBar().isShowing());
		// In full screen, back only returns to portrait and shows the action bar again; the
		// activity keeps running.
		player.onBackPressed();
		AppTestSupport.idleFor(1000);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
		assertTrue(player.getSupportActionBar().isShowing());
		assertFalse(player.isFinishing());

		player.onRefresh();
		// onRefresh empties the suggestions at once, and the first page then loads again.
		assertEquals(0, suggestions.getCount());
		AppTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return suggestions.getCount() == 10;
			}
		});
		// from here a player call in a state that a device refuses fails the test
		shadowOf(VideoPlayerActivity.getMediaPlayer(player)).setInvalidStateBehavior(InvalidStateBehavior.ASSERT);
		// a suggestion tapped while the next page is on its way gets its own suggestions alone
		VideoPlayerActivity.setCurrentPage(player, 2);
		// The page-2 request is left running while a suggestion is tapped, and the new film must
		// get only its own suggestions.
		VideoPlayerActivity.requestMovies(player, VideoPlayerActivity.getSuggestMethodName(player));
		suggestions.performItemClick(null, 0, 0);
		assertEquals("Bến sông chiều", title.getText().toString());
		// no controls until the new stream is prepared
		assertFalse(player.findViewById(R.id.surface_player).isClickable());
		// The new film's first page of ten suggestions starts with 104.
		AppTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return suggestions.getCount() == 10
						&& "104".equals(((vn.belrotro.bigoclip.model.MovieItem) suggestions.getItemAtPosition(0)).id);
			}
		});
		// tapped again while 105 still prepares
		suggestions.performItemClick(null, 0, 0);
		// Row 0 is now 104, so the player returns to the 125-second stream.
		AppTestSupport.waitFor(() -> seek.getMax() == 125 && suggestions.getCount() == 10);
		// completion stops the progress timer
		AppTestSupport.idleFor(126000);
		assertEquals(R.drawable.selector_play, shadowOf(playPause.getDrawable()).getCreatedFromResId());

		// played again and left: the player is released and its progress timer ends
		playPause.performClick();
		// Destroying the screen after playing again releases the player, leaving its getter null,
		// and ends the "progress Updater" thread.
		screen.pause().stop().destroy();
		assertNull(VideoPlayerActivity.getMediaPlayer(player));
		AppTestSupport.waitFor(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(thread -> thread.getName().equals("progress Updater")));
	}

	@Test
	public void unknownStreamShowsPlayerError() {
		// No MediaInfo is added here for row 3's stream, and the player reports it with the
		// unknown-error toast.
		final VideoPlayerActivity player = tapRow(3, VideoPlayerActivity.class).get();
		AppTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return player.getString(R.string.msg_player_unknown_error).equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	@Test
	public void youtubeRowCuesParsedId() {
		// Row 2 holds a YouTube movie and opens VideoYoutubePlayerActivity.
		VideoYoutubePlayerActivity player = tapRow(2, VideoYoutubePlayerActivity.class).get();
		assertEquals("Con đường phía trước", ((TextView) player.findViewById(R.id.tvw_title)).getText().toString());
		assertRating(7, (RatingBar) player.findViewById(R.id.ratingBar));
		assertEquals("4", ((TextView) player.findViewById(R.id.tvw_rate)).getText().toString());
		WebView description = (WebView) player.findViewById(R.id.tvw_description);
		// The description is loaded into the WebView as HTML through loadDataWithBaseURL, so the
		// bold tag is kept.
		assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("<b>tìm lại</b>"));
		// Idling with zero time runs the tasks already posted, the cue among them.
		AppTestSupport.idleFor(0);
		assertEquals("cued aB3dE5fG7hJ", ((TextView) player.findViewById(R.id.youtube_view)).getText().toString());
	}
}
