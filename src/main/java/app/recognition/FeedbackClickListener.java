/*
 * Opens the feedback screen from the recognition fragment's context on click, then logs the
 * "click_feedback" analytics event.
 */
package app.recognition;

import android.content.Context;
import android.view.View;

import app.settings.Analytics;
import media.gc.arch.base.BaseFragment;
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.FeedbackActivity;
import media.musicrecognition.freemusicdownload.listentomp3songs.mainFragment.RecognitionFragment;

public final class FeedbackClickListener implements View.OnClickListener {
    public final RecognitionFragment fragment;

    /**
     * The fragment is held only to reach its context when a click arrives.
     */
    public FeedbackClickListener(RecognitionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BaseFragment fragment = this.fragment;
        Context context = fragment.mContext;
        // The event is logged after this call, so if starting throws, nothing is logged.
        FeedbackActivity.Companion.start(context);
        Analytics.logEvent("click_feedback");
    }
}
