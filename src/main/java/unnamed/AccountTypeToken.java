/*
 * Gson type token that carries the full generic type ServiceResult<Account> at runtime and keeps
 * the MovieListFragment passed to its constructor.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import vn.belrotro.bigoclip.fragment.MovieListFragment;
import vn.belrotro.bigoclip.model.Account;
import vn.belrotro.bigoclip.service.ServiceResult;

public final class AccountTypeToken extends TypeToken<ServiceResult<Account>>
{
  final MovieListFragment fragment;

  public AccountTypeToken(MovieListFragment fragment)
  {
    this.fragment = fragment;
  }
}
