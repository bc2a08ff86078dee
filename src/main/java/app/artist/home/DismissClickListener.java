package app.artist.home;

import android.view.View;

import b.n.a.k_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Only calls j on the owner; the share step is never run from this button.
 */
final public class DismissClickListener
    implements View.OnClickListener {
    public final AnimatedShareDialogFragment owner;
    public final void onClick(View it)
    {
        k_2 dialogFragment = this.owner;
        Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
        dialogFragment.j(false, false);
    }

     public DismissClickListener(AnimatedShareDialogFragment fragment)
    {
        super();
        owner = fragment;
    }
}
