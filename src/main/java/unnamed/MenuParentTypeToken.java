/*
 * Gson type token for a ServiceResult wrapping a list of menu parent items, keeping the
 * MenuFragment passed to its constructor.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import vn.belrotro.bigoclip.fragment.MenuFragment;
import vn.belrotro.bigoclip.model.MenuParentItem;
import vn.belrotro.bigoclip.service.ServiceResult;

public final class MenuParentTypeToken extends TypeToken<ServiceResult<ArrayList<MenuParentItem>>>
{
  final MenuFragment fragment;

  public MenuParentTypeToken(MenuFragment fragment)
  {
    this.fragment = fragment;
  }
}
