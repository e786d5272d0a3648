/*
 * Dismisses the confirm dialog, opens its payload in a browser, then finishes the activity that
 * owns the dialog's inflater.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import vn.belrotro.bigoclip.popup.ConfirmDialog;
import vn.belrotro.bigoclip.util.IntentUtils;

public final class ConfirmBrowserListener
  implements View.OnClickListener
{
  final ConfirmDialog dialog;

  public ConfirmBrowserListener(ConfirmDialog dialog)
  {
    this.dialog = dialog;
  }

  public final void onClick(View view)
  {
    this.dialog.dialog.dismiss();
    // The browser is opened before finish, and the inflater's context must be an Activity or the
    // cast that follows throws ClassCastException.
    IntentUtils.OpenBrowser(this.dialog.inflater.getContext(), ConfirmDialog.getPayload(this.dialog));
    ((Activity)this.dialog.inflater.getContext()).finish();
  }
}
