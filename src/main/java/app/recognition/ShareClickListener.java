/*
 * Opens the animated share dialog when clicked. The dialog is hosted in the recognition fragment's
 * child fragment manager under the tag "dialog_share", so repeated taps do not stack copies while
 * one is open.
 */
package app.recognition;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.artist.home.AnimatedShareDialogFragment;
import media.musicrecognition.freemusicdownload.listentomp3songs.mainFragment.RecognitionFragment;

public final class ShareClickListener implements View.OnClickListener {
    public final RecognitionFragment fragment;

    public ShareClickListener(RecognitionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment host = this.fragment;
        FragmentManager supportFragmentManager = host.getChildFragmentManager();
        // The tag must differ from "dialog_comments" in the same child manager, or an open
        // comments dialog would block this one.
        String tag = "dialog_share";
        // Only show the dialog if it is not already shown.
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            AnimatedShareDialogFragment fragment = new AnimatedShareDialogFragment();
            fragment.show(supportFragmentManager, tag);
        }

    }
}
