/*
 * On any click, asks the menu fragment to request its menu again using the fragment's own main
 * menu command.
 */
package unnamed;

import android.view.View;

import vn.belrotro.bigoclip.fragment.MenuFragment;

public final class MenuRefreshClickListener
  implements View.OnClickListener
{
  final MenuFragment fragment;

  public MenuRefreshClickListener(MenuFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void onClick(View view)
  {
    MenuFragment.requestMenuFor(this.fragment, MenuFragment.getMainMenuCmd(this.fragment));
  }
}
