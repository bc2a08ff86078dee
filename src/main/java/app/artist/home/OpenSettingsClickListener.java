/*
 * Closes an AnimatedSettingsDialogFragment from its settings button and passes the fixed code 10
 * to the fragment's onChoiceSelected callback when one is present.
 */
package app.artist.home;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Settings button: calls dismiss, then reports 10 to the optional callback; a null callback is skipped.
 */
final public class OpenSettingsClickListener
    implements View.OnClickListener {
    public final AnimatedSettingsDialogFragment owner;
     public final void onClick(View it)
    {
        AnimatedSettingsDialogFragment fragment = this.owner;
        // dismiss comes first, so by the time the callback runs the dialog has already been asked
        // to close.
        fragment.dismiss();
        Function1 callback = fragment.onChoiceSelected;
        if (callback != null) {
            callback.invoke(10);
        }

    }

     public OpenSettingsClickListener(AnimatedSettingsDialogFragment fragment)
    {
        owner = fragment;
    }
}
