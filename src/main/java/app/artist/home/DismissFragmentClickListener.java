package app.artist.home;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Only calls dismiss on the owner. Unlike OpenSettingsClickListener on the same fragment type, no callback is
 * told.
 */
final public class DismissFragmentClickListener
    implements View.OnClickListener {
    public final AnimatedSettingsDialogFragment owner;
    public final void onClick(View it)
    {
        DialogFragment dialogFragment = this.owner;
        Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
        dialogFragment.dismiss();
    }

     public DismissFragmentClickListener(AnimatedSettingsDialogFragment fragment)
    {
        super();
        this.owner = fragment;
    }
}
