/*
 * Drives endless paging and pull-to-refresh for the player's movie list: near the end it fetches
 * the next page, and on each scroll it enables refresh only at the very top.
 */
package unnamed;

import android.widget.AbsListView;

import vn.belrotro.bigoclip.VideoPlayerActivity;
import vn.belrotro.bigoclip.util.EndlessScrollListener2;

public final class PlayerMovieScrollListener extends EndlessScrollListener2 {
    final VideoPlayerActivity activity;

    public PlayerMovieScrollListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(int afterPage, int totalItemsCount) {
        // Paging stops once the current page reaches the total; for example, on page 3 of 3
        // nothing more is requested.
        if (VideoPlayerActivity.getCurrentPage(activity) < VideoPlayerActivity.getTotalPages(activity)) {
            VideoPlayerActivity.setCurrentPage(activity, VideoPlayerActivity.getCurrentPage(activity) + 1);
            VideoPlayerActivity.requestMovies(activity, VideoPlayerActivity.getSuggestMethodName(activity));
        }
    }

    @Override
    public final void OnEndlessScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Refresh is allowed only when the first item is visible and its top edge is not scrolled
        // above the list; a missing or empty list counts as top 0.
        int top = 0;
        if (VideoPlayerActivity.getMovieList(activity) != null && VideoPlayerActivity.getMovieList(activity).getChildCount() != 0) {
            top = VideoPlayerActivity.getMovieList(activity).getChildAt(0).getTop();
        }
        VideoPlayerActivity.getRefreshLayout(activity).setEnabled(firstVisibleItem == 0 && top >= 0);
    }
}
