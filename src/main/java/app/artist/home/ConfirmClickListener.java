/*
 * Closes an AnimatedConfirmDialogFragment from its confirm button and hands the fixed code 10 to
 * the fragment's onChoiceSelected callback when one is set.
 */
package app.artist.home;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Confirm button: calls dismiss, then reports 10 to the optional callback. No analytics event is logged.
 */
final public class ConfirmClickListener
    implements View.OnClickListener {
    public final AnimatedConfirmDialogFragment owner;
    public final void onClick(View it)
    {
        var  fragment = this.owner;
        fragment.dismiss();
        // Read on each click rather than stored at construction, so a callback set on the fragment
        // after this listener was built is still the one called.
        Function1 callback = fragment.onChoiceSelected;
        if (callback != null) {
            callback.invoke(10);
        }

    }

    public ConfirmClickListener(AnimatedConfirmDialogFragment fragment)
    {
        owner = fragment;
    }
}
