/*
 * Plays the clicked movie. Unless the fragment is loading, it stores the item at the clicked
 * position as the selected movie. It then opens VideoYoutubePlayerActivity for YouTube links, or
 * VideoPlayerActivity for any other http link, passing the movie as the "item" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import vn.belrotro.bigoclip.VideoPlayerActivity;
import vn.belrotro.bigoclip.VideoYoutubePlayerActivity;
import vn.belrotro.bigoclip.fragment.MovieListFragment;
import vn.belrotro.bigoclip.model.MovieItem;
import vn.belrotro.bigoclip.util.Utils;

public final class MovieItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MovieListFragment fragment;

  public MovieItemClickListener(MovieListFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    if (MovieListFragment.isLoading(this.fragment))
      return;
    MovieListFragment.setSelectedMovie(this.fragment, (MovieItem)MovieListFragment.getItems(this.fragment).get(position));
    // A null item at that position is still stored as the selection but opens nothing.
    if (MovieListFragment.getSelectedMovie(this.fragment) != null)
    {
      String url = MovieListFragment.getSelectedMovie(this.fragment).online_url;
      // Only URLs that start with "http" are played, which also covers https. A null, empty or
      // non-http URL leaves only the updated selection.
      if ((!Utils.isNullOrEmpty(url)) && (url.startsWith("http")))
      {
        if ((url.contains("youtube.com")) || (url.contains("youtu.be")) || (url.contains("youtube")))
        {
          Intent youtubeIntent = new Intent(MovieListFragment.getHostActivity(this.fragment), VideoYoutubePlayerActivity.class);
          youtubeIntent.putExtra("item", MovieListFragment.getSelectedMovie(this.fragment));
          this.fragment.startActivity(youtubeIntent);
          return;
        }
        Intent playerIntent = new Intent(MovieListFragment.getHostActivity(this.fragment), VideoPlayerActivity.class);
        playerIntent.putExtra("item", MovieListFragment.getSelectedMovie(this.fragment));
        this.fragment.startActivity(playerIntent);
      }
    }
  }
}
