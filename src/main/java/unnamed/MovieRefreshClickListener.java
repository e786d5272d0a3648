/*
 * Reloads the movie list from its first page. It does nothing when the fragment has no host
 * activity; otherwise it sets the page to 1, resets the total page count and re-sends the
 * fragment's command.
 */
package unnamed;

import android.view.View;

import vn.belrotro.bigoclip.fragment.MovieListFragment;

public final class MovieRefreshClickListener
  implements View.OnClickListener
{
  final MovieListFragment fragment;

  public MovieRefreshClickListener(MovieListFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void onClick(View view)
  {
    if (MovieListFragment.getHostActivity(this.fragment) == null)
      return;
    MovieListFragment.setCurrentPage(this.fragment, 1);
    MovieListFragment.resetTotalPage(this.fragment);
    MovieListFragment.requestCommand(this.fragment, MovieListFragment.getCommand(this.fragment));
  }
}
