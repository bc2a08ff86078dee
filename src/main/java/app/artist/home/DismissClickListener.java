package app.artist.home;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Only calls dismiss on the owner; the share step is never run from this button.
 */
final public class DismissClickListener
    implements View.OnClickListener {
    public final AnimatedShareDialogFragment owner;
    public final void onClick(View it)
    {
        DialogFragment dialogFragment = this.owner;
        dialogFragment.dismiss();
    }

     public DismissClickListener(AnimatedShareDialogFragment fragment)
    {
        super();
        owner = fragment;
    }
}
