/*
 * Collapses the previously expanded menu group whenever a different group expands, so only the
 * newest expanded group stays open.
 */
package unnamed;

import android.widget.ExpandableListView;

import vn.belrotro.bigoclip.fragment.MenuFragment;

public final class ExclusiveGroupExpandListener
  implements ExpandableListView.OnGroupExpandListener
{
  final MenuFragment fragment;
  /**
   * Position of the group expanded last, or -1 before any group has been expanded.
   */
  int expandedGroup;

  public ExclusiveGroupExpandListener(MenuFragment fragment)
  {
    this.fragment = fragment;
    this.expandedGroup = -1;
  }

  public final void onGroupExpand(int groupPosition)
  {
    // keep only one group expanded at a time
    if (groupPosition != this.expandedGroup)
      MenuFragment.getMenuList(this.fragment).collapseGroup(this.expandedGroup);
    // Stored even when the same group re-expands, so the next different group collapses it.
    this.expandedGroup = groupPosition;
  }
}
