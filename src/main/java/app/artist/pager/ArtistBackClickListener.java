/*
 * Click handler for the artist page's back button. It finishes the activity and then logs the
 * back-click analytics event, so the event is sent even though the screen is closing.
 */
package app.artist.pager;

import android.app.Activity;
import android.view.View;

import app.settings.Analytics;


import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.ArtistDetailActivity;

/**
 * The Artist back click listener
 *
 * @param activity ArtistDetailActivity
 */
public final class ArtistBackClickListener implements View.OnClickListener {
    public final ArtistDetailActivity activity;

    @Override
    public final void onClick(View it) {
        final Activity activity = this.activity;

        activity.finish();
        Analytics.logEvent("click_singer_home_back");
    }

    public ArtistBackClickListener(ArtistDetailActivity activity) {
        this.activity = activity;
    }
}
