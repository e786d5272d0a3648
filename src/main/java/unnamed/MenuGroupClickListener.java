/*
 * Handles a click on a side menu group. A group with children is left to the list to expand. A
 * childless group is treated as a leaf: it is copied into a MenuChildItem and opened in
 * ListFragmentActivity 100 ms after the sliding menu is asked to show the content.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.List;

import vn.belrotro.bigoclip.app.SlidingSherlockFragmentActivity;
import vn.belrotro.bigoclip.fragment.MenuFragment;
import vn.belrotro.bigoclip.model.MenuChildItem;
import vn.belrotro.bigoclip.model.MenuParentItem;
import vn.belrotro.bigoclip.util.LogUtil;

public final class MenuGroupClickListener
  implements ExpandableListView.OnGroupClickListener
{
  final MenuFragment fragment;

  public MenuGroupClickListener(MenuFragment fragment)
  {
    this.fragment = fragment;
  }

  public final boolean onGroupClick(ExpandableListView listView, View view, int groupPosition, long id)
  {
    if (MenuFragment.isRequesting(this.fragment))
      return false;
    MenuParentItem parentItem = MenuFragment.getMenuItems(this.fragment).get(groupPosition);
    if (parentItem == null)
      return false;
    LogUtil.debug(MenuFragment.getLogTag(this.fragment), parentItem.menu_name + parentItem.menu_id);
    int menuId = parentItem.menu_id;
    // The copy lets the launch use the same MenuChildItem extra that a child click sends. The
    // numeric menu id becomes a string, so 12 becomes "12".
    MenuChildItem childItem = new MenuChildItem();
    childItem.avatar = parentItem.avatar;
    childItem.menu_id = String.valueOf(parentItem.menu_id);
    childItem.menu_name = parentItem.menu_name;
    List<MenuChildItem> children = parentItem.children;
    // groups with children expand normally; a group without children opens its list
    if ((children != null) && (children.size() != 0))
      return false;
    try
    {
      ((SlidingSherlockFragmentActivity)MenuFragment.getHostActivity(this.fragment)).getSlidingMenu().showContent();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      // Posted from finally, so the launch still happens if the cast or showContent throws.
      new Handler().postDelayed(new MenuItemLaunchRunnable(this, childItem), 100L);
    }
    // Returning true marks the click as handled, so the list does not try to expand the childless
    // group.
    return true;
  }
}
