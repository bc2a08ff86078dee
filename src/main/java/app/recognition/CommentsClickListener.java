/*
 * Opens the comments dialog when the bound view is clicked. The dialog is hosted in the
 * recognition fragment's child fragment manager under the tag "dialog_comments", so a tap while it
 * is open adds no second copy.
 */
package app.recognition;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import media.musicrecognition.freemusicdownload.listentomp3songs.fragments.GGDialogCommentsFragment;
import media.musicrecognition.freemusicdownload.listentomp3songs.mainFragment.RecognitionFragment;

public final class CommentsClickListener implements View.OnClickListener {
    public final RecognitionFragment fragment;

    public CommentsClickListener(RecognitionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment host = this.fragment;
        // The lookup and the show call must use this same manager and tag, or the duplicate check
        // would miss the open dialog.
        FragmentManager supportFragmentManager = host.getChildFragmentManager();
        String tag = "dialog_comments";
        // Only show the dialog if it is not already shown.
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            GGDialogCommentsFragment fragment = new GGDialogCommentsFragment();
            fragment.show(supportFragmentManager, tag);
        }

    }
}
