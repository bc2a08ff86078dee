/*
 * Dismisses its single AlertDialog on every click, with no other state or effect, matching
 * DialogDismissClickListener.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.view.View;

    final public class DialogDismissListener
    implements View.OnClickListener {
    public final AlertDialog dialog;
    public final void onClick(View it)
    {
        this.dialog.dismiss();
    }

     public DialogDismissListener(AlertDialog dialog)
    {
        this.dialog = dialog;
    }
}
