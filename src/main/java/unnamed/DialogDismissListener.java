/*
 * Dismisses whichever dialog reports the click, whatever button index was pressed.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogDismissListener
  implements DialogInterface.OnClickListener
{
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
