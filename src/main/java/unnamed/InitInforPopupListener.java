/*
 * When the login popup opened by MenuActionRunnable closes, reloads the menu fragment's info
 * whether or not the popup reported success.
 */
package unnamed;

import vn.belrotro.bigoclip.popup.PopupListener;

final class InitInforPopupListener
  implements PopupListener
{
  final MenuActionRunnable runnable;

  InitInforPopupListener(MenuActionRunnable runnable)
  {
    this.runnable = runnable;
  }

  public final void ClosePopupListener(boolean success)
  {
    this.runnable.fragment.initInfor();
  }
}
