/*
 * Blocks closing a dialog with the back key: onKey marks KEYCODE_BACK as handled and returns false
 * for every other key, which the dialog then handles as usual.
 */
package app.artist.home;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Stateless, so the single static instance can be shared by every dialog; other keys pass through.
 */
final public class SettingsBackKeyListener
    implements DialogInterface.OnKeyListener {
    public static final SettingsBackKeyListener instance;
    // Consuming back keeps the dialog open
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        // Only the key code is compared, so back's press and release are both consumed.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

public SettingsBackKeyListener() {
    super();
}

static {
        instance = new SettingsBackKeyListener();
        }
}
