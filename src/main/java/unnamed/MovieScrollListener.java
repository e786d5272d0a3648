/*
 * Drives pull-to-refresh and paging for the movie list. Scrolling enables refresh only at the very
 * top of the list, and onLoadMore requests the next page until the total page count is reached.
 */
package unnamed;

import android.widget.AbsListView;

import vn.belrotro.bigoclip.fragment.MovieListFragment;
import vn.belrotro.bigoclip.util.EndlessScrollListener2;

public final class MovieScrollListener extends EndlessScrollListener2
{
  final MovieListFragment fragment;

  public MovieScrollListener(MovieListFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void OnEndlessScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // The offset is the first child's top edge, or 0 when the list view is missing or empty, so an
    // empty list still allows refresh.
    int top = (MovieListFragment.getListView(this.fragment) != null) && (MovieListFragment.getListView(this.fragment).getChildCount() != 0)
        ? MovieListFragment.getListView(this.fragment).getChildAt(0).getTop() : 0;
    // pull-to-refresh only while the list is scrolled to the very top
    MovieListFragment.getRefreshLayout(this.fragment).setEnabled((firstVisibleItem == 0) && (top >= 0));
  }

  public final void onLoadMore(int page, int totalItemsCount)
  {
    // With current page 2 of 3, the page becomes 3 and the same command is sent again; with 3 of 3
    // nothing is requested.
    if (MovieListFragment.getCurrentPage(this.fragment) < MovieListFragment.getTotalPage(this.fragment))
    {
      MovieListFragment.setCurrentPage(this.fragment, 1 + MovieListFragment.getCurrentPage(this.fragment));
      MovieListFragment.requestCommand(this.fragment, MovieListFragment.getCommand(this.fragment));
    }
  }
}
