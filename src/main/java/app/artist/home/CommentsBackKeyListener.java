/*
 * Dialog key listener that returns true only for the back key, so the dialog consumes it, and
 * false for every other key; INSTANCE is a shared, stateless instance.
 */
package app.artist.home;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class CommentsBackKeyListener implements DialogInterface.OnKeyListener {
    public static final CommentsBackKeyListener INSTANCE = new CommentsBackKeyListener();

    public CommentsBackKeyListener() {
    }

    // Consuming back keeps the dialog open
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return i == KeyEvent.KEYCODE_BACK;
    }
}
