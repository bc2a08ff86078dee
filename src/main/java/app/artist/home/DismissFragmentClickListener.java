package app.artist.home;

import android.view.View;

import androidx.fragment.app.DialogFragment;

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
        dialogFragment.dismiss();
    }

     public DismissFragmentClickListener(AnimatedSettingsDialogFragment fragment)
    {
        super();
        this.owner = fragment;
    }
}
