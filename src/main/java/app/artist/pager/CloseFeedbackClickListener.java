/*
 * Click handler that closes the feedback screen by finishing its activity. It logs no analytics
 * event and does not check what was typed.
 */
package app.artist.pager;

import android.app.Activity;
import android.view.View;


import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.FeedbackActivity;

/**
 * The Close the feedback page's click listener
 *
 * @param activity FeedbackActivity
 */
public final class CloseFeedbackClickListener implements View.OnClickListener {
    public final FeedbackActivity activity;

    @Override
    public final void onClick(View it) {
        final Activity activity = this.activity;

        activity.finish();
    }

    public CloseFeedbackClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }
}
