/*
 * Stateless dialog key listener shared through one static instance: it returns true for the back
 * key, consuming it, and false for any other key code.
 */
package app.artist.home;

import android.content.DialogInterface;
import android.view.KeyEvent;

final public class ShareBackKeyListener
    implements DialogInterface.OnKeyListener {
    public static final ShareBackKeyListener instance;
    // Consuming back keeps the dialog open
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

public ShareBackKeyListener() {
    super();
}

static {
        instance = new ShareBackKeyListener();
        }
}
