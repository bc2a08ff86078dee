/*
 * Back button handler for the recognized song details page. When the comment guide is due by its
 * stored time and count, it shows a satisfaction dialog instead of leaving. Otherwise it finishes
 * the page and logs the back event.
 */
package app.artist.pager;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.artist.home.ChoiceDialogFragment;
import app.image.glide.PreferenceHelper;
import app.settings.Analytics;


import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.ACRDetailsActivity;
import media.musicrecognition.freemusicdownload.listentomp3songs.manager.CommentGuideCallback;

/**
 * The Recognized song details page's back click listener
 *
 * @param activity ACRDetailsActivity
 */
public final class DetailBackClickListener implements View.OnClickListener {
    public final ACRDetailsActivity activity;

    @Override
    public final void onClick(View it) {
        final ACRDetailsActivity activity = this.activity;

        boolean guideShown = false;
        // comment guide: due time reached and count not above 3
        if (PreferenceHelper.getInstance().prefs.getLong("commentGuideTime", 0L) <= System.currentTimeMillis()
                && PreferenceHelper.getInstance().prefs.getInt("commentGuideCount", 0) <= 3) {
            FragmentManager manager = activity.getSupportFragmentManager();

            // The dialog reports the chosen answer to this callback.
            CommentGuideCallback callback = new CommentGuideCallback(activity);
            // The tag lookup keeps a repeated tap from stacking a second dialog on one that is
            // already showing.
            if (manager.findFragmentByTag("dialog_whether_satisfied") == null) {
                ChoiceDialogFragment dialog = new ChoiceDialogFragment();
                dialog.onChoiceSelected = callback;
                dialog.show(manager, "dialog_whether_satisfied");
                Analytics.logEvent("show_is_satisfied_dialog");
            }
            // This is set even when the dialog already exists, so a back tap while the guide is
            // due never closes the page here.
            guideShown = true;
        }
        if (!guideShown) {
            activity.finish();
            Analytics.logEvent("click_acr_details_back");
        }
    }

    public DetailBackClickListener(ACRDetailsActivity activity) {
        this.activity = activity;
    }
}
