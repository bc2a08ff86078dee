package app.artist.home;

import android.view.View;

import app.settings.AppSettings;
import app.settings.Analytics;
import b.n.a.k_2;
import kotlin.jvm.internal.Intrinsics;
import media.musicrecognition.freemusicdownload.listentomp3songs.fragments.GGDialogCommentsFragment;

/**
 * Close button: passes false to updateCommentGuide, where the rating path passes true, then calls
 * j and logs the close.
 */
public final class RateCloseClickListener implements View.OnClickListener {
    public final GGDialogCommentsFragment fragment;

    public RateCloseClickListener(GGDialogCommentsFragment gGDialogCommentsFragment) {
        this.fragment = gGDialogCommentsFragment;
    }

    public final void onClick(View view) {
        // Held as k_2 here because only the j call is needed.
        k_2 dialogFragment = this.fragment;
        Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
        AppSettings.INSTANCE.updateCommentGuide(false);
        dialogFragment.j(false, false);
        Analytics.logEvent$default(Analytics.INSTANCE, "rate_close_stars", null, 2);
    }
}
