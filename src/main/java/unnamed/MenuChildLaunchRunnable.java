/*
 * Starts ListFragmentActivity with the clicked menu child item as the extra named "item".
 * MenuChildClickListener posts it 100 ms after asking the sliding menu to show the content.
 */
package unnamed;

import android.content.Intent;

import vn.belrotro.bigoclip.ListFragmentActivity;
import vn.belrotro.bigoclip.fragment.MenuFragment;
import vn.belrotro.bigoclip.model.MenuChildItem;

final class MenuChildLaunchRunnable
  implements Runnable
{
  final MenuChildClickListener listener;
  private final MenuChildItem item;

  MenuChildLaunchRunnable(MenuChildClickListener listener, MenuChildItem item)
  {
    this.listener = listener;
    this.item = item;
  }

  public final void run()
  {
    Intent intent = new Intent(MenuFragment.getHostActivity(this.listener.fragment), ListFragmentActivity.class);
    // The extra key "item" is the same one MenuItemLaunchRunnable uses, so the target activity
    // reads either source the same way.
    intent.putExtra("item", this.item);
    this.listener.fragment.startActivity(intent);
  }
}
