/*
 * Gson type token for a ServiceResult wrapping a list of movie items, keeping the
 * MovieListFragment passed to its constructor.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import vn.belrotro.bigoclip.fragment.MovieListFragment;
import vn.belrotro.bigoclip.model.MovieItem;
import vn.belrotro.bigoclip.service.ServiceResult;

public final class MovieListTypeToken extends TypeToken<ServiceResult<ArrayList<MovieItem>>>
{
  final MovieListFragment fragment;

  public MovieListTypeToken(MovieListFragment fragment)
  {
    this.fragment = fragment;
  }
}
