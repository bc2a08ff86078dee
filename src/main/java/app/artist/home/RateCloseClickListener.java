package app.artist.home;

import android.view.View;

import app.settings.AppSettings;
import app.settings.Analytics;
import androidx.fragment.app.DialogFragment;
import media.musicrecognition.freemusicdownload.listentomp3songs.fragments.GGDialogCommentsFragment;

/**
 * Close button: passes false to updateCommentGuide, where the rating path passes true, then calls
 * dismiss and logs the close.
 */
public final class RateCloseClickListener implements View.OnClickListener {
    public final GGDialogCommentsFragment fragment;

    public RateCloseClickListener(GGDialogCommentsFragment gGDialogCommentsFragment) {
        this.fragment = gGDialogCommentsFragment;
    }

    public final void onClick(View view) {
        // Held as DialogFragment here because only the dismiss call is needed.
        DialogFragment dialogFragment = this.fragment;
        AppSettings.INSTANCE.updateCommentGuide(false);
        dialogFragment.dismiss();
        Analytics.logEvent("rate_close_stars");
    }
}
