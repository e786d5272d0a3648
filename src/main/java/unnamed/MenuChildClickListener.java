/*
 * Handles a click on a child row of the side menu. It ignores clicks while the fragment is
 * requesting and looks up the parent and child items, stopping quietly if either is null. It then
 * asks the sliding menu to show the content and, 100 ms later, starts ListFragmentActivity for
 * that child. Every path returns false.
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

public final class MenuChildClickListener
  implements ExpandableListView.OnChildClickListener
{
  final MenuFragment fragment;

  public MenuChildClickListener(MenuFragment fragment)
  {
    this.fragment = fragment;
  }

  public final boolean onChildClick(ExpandableListView listView, View view, int groupPosition, int childPosition, long id)
  {
    if (MenuFragment.isRequesting(this.fragment))
      return false;
    MenuParentItem parentItem = MenuFragment.getMenuItems(this.fragment).get(groupPosition);
    if (parentItem == null)
      return false;
    List<MenuChildItem> children = parentItem.children;
    // A parent with a null child list cannot have a clicked child, so the click is dropped.
    if (children == null)
      return false;
    MenuChildItem childItem = children.get(childPosition);
    if (childItem == null)
      return false;
    LogUtil.debug(MenuFragment.getLogTag(this.fragment), childItem.menu_name + childItem.menu_id + childItem.type);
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
      // Posted from finally, so the launch still happens if showing the content throws, for
      // example when the host activity is not a SlidingSherlockFragmentActivity and the cast
      // fails.
      new Handler().postDelayed(new MenuChildLaunchRunnable(this, childItem), 100L);
    }
    return false;
  }
}
