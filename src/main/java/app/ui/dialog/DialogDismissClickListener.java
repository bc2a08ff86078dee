/*
 * Holds one AlertDialog and dismisses it on each click, with no other effect; it acts the same as
 * DialogDismissListener.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {

  public DialogDismissClickListener(AlertDialog alertDialog) {
    this.dialog = alertDialog;
  }

  @Override public final void onClick(View it) {
    this.dialog.dismiss();
  }

  public final AlertDialog dialog;

}
