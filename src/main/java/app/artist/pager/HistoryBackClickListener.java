/*
 * Click handler for the recognition history page's back button. It finishes the activity and then
 * logs the history back event.
 */
package app.artist.pager;

import android.app.Activity;
import android.view.View;

import app.settings.Analytics;


import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.ACRHistoryActivity;

/**
 * The History back click listener
 *
 * @param activity ACRHistoryActivity
 */
public final class HistoryBackClickListener implements View.OnClickListener {
    public final ACRHistoryActivity activity;

    @Override
    public final void onClick(View it) {
        final Activity activity = this.activity;

        activity.finish();
        Analytics.logEvent("click_history_back");
    }

    public HistoryBackClickListener(ACRHistoryActivity activity) {
        this.activity = activity;
    }
}
