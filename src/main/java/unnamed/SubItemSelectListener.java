/*
 * When a sub item is picked from a popup list, opens a registration dialog with the register
 * title, the sub item's description and its sub_id.
 */
package unnamed;

import vn.belrotro.bigoclip.R;
import vn.belrotro.bigoclip.fragment.MovieListFragment;
import vn.belrotro.bigoclip.model.Item;
import vn.belrotro.bigoclip.model.SubItem;
import vn.belrotro.bigoclip.popup.PopupListSubListener;
import vn.belrotro.bigoclip.popup.RegServiceDialog;

public final class SubItemSelectListener
  implements PopupListSubListener
{
  final MovieListFragment fragment;

  public SubItemSelectListener(MovieListFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void SelectedSubItemListener(Item item)
  {
    // A null selection does nothing. A non-null item is cast to SubItem, so another Item type
    // throws ClassCastException, and the title string is passed twice.
    if (item != null)
      new RegServiceDialog(MovieListFragment.getHostActivity(this.fragment).getLayoutInflater(), MovieListFragment.getHostActivity(this.fragment).getString(R.string.title_reg), ((SubItem)item).sub_description, MovieListFragment.getHostActivity(this.fragment).getString(R.string.title_reg), ((SubItem)item).sub_id).dialog.show();
  }
}
