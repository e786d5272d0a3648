/*
 * Restarts the suggested-movie list from page 1: sets the page, resets paging state, then requests
 * movies with the suggest method name.
 */
package unnamed;

import android.view.View;

import vn.belrotro.bigoclip.VideoPlayerActivity;

public final class PlayClickListener implements View.OnClickListener {
    final VideoPlayerActivity activity;

    public PlayClickListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VideoPlayerActivity.setCurrentPage(activity, 1);
        VideoPlayerActivity.resetPaging(activity);
        VideoPlayerActivity.requestMovies(activity, VideoPlayerActivity.getSuggestMethodName(activity));
    }
}
