package app.artist.home;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Only calls dismiss on the owner; the share step is never run from this button.
 */
final public class DismissClickListener
    implements View.OnClickListener {
    public final AnimatedShareDialogFragment owner;
    public final void onClick(View it)
    {
        DialogFragment dialogFragment = this.owner;
        Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
        dialogFragment.dismiss();
    }

     public DismissClickListener(AnimatedShareDialogFragment fragment)
    {
        super();
        owner = fragment;
    }
}
