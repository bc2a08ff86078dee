/*
 * Stops the back key from closing a dialog: onKey reports KEYCODE_BACK as handled and reports
 * every other key as not handled.
 */
package app.artist.home;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Stateless, so one shared INSTANCE serves every dialog; keys other than back pass through.
 */
public final class ChoiceBackKeyListener implements DialogInterface.OnKeyListener {
    public static final ChoiceBackKeyListener INSTANCE = new ChoiceBackKeyListener();

    public ChoiceBackKeyListener() {
    }

    // Consuming back keeps the dialog open
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // The event's action is never read, so both the press and the release of back are
        // consumed.
        return i == KeyEvent.KEYCODE_BACK;
    }
}
