package app.artist.home;

import android.view.View;

import b.n.a.k_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Only calls j on the owner. Unlike CancelClickListener on the same fragment type, no callback is
 * told.
 */
final public class DismissFragmentClickListener
    implements View.OnClickListener {
    public final AnimatedSettingsDialogFragment owner;
    public final void onClick(View it)
    {
        k_2 dialogFragment = this.owner;
        Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
        dialogFragment.j(false, false);
    }

     public DismissFragmentClickListener(AnimatedSettingsDialogFragment fragment)
    {
        super();
        this.owner = fragment;
    }
}
