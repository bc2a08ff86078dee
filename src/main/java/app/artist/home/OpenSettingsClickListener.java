package app.artist.home;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Settings button: calls dismiss, then reports 10 to the optional callback; a null callback is skipped.
 */
final public class OpenSettingsClickListener
    implements View.OnClickListener {
    public final AnimatedSettingsDialogFragment owner;
     public final void onClick(View it)
    {
        AnimatedSettingsDialogFragment fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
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
