/*
 * Switches the player to the movie tapped in the list and reloads the movie list for it, ignoring
 * taps while a load is in progress.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import vn.belrotro.bigoclip.VideoPlayerActivity;
import vn.belrotro.bigoclip.model.MovieItem;

public final class PlayerMovieClickListener implements AdapterView.OnItemClickListener {
    final VideoPlayerActivity activity;

    public PlayerMovieClickListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        // Taps during a load are dropped, not queued.
        if (VideoPlayerActivity.isLoading(activity)) {
            return;
        }

        // The tapped position indexes the activity's movie list directly.
        VideoPlayerActivity.setMovie(activity, (MovieItem) VideoPlayerActivity.getMovies(activity).get(pos));

        // The reload runs only when the chosen entry is non-null.
        if (VideoPlayerActivity.getMovie(activity) != null) {
            VideoPlayerActivity.reloadMovies(activity);
        }
    }
}
