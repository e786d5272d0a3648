/*
 * Gson type token for a ServiceResult wrapping a list of movie items, like MovieListTypeToken but
 * keeping the VideoPlayerActivity passed to its constructor.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import vn.belrotro.bigoclip.VideoPlayerActivity;
import vn.belrotro.bigoclip.model.MovieItem;
import vn.belrotro.bigoclip.service.ServiceResult;

public final class PlayerMovieListTypeToken extends TypeToken<ServiceResult<ArrayList<MovieItem>>>
{
  final VideoPlayerActivity activity;

  public PlayerMovieListTypeToken(VideoPlayerActivity activity)
  {
    this.activity = activity;
  }
}
