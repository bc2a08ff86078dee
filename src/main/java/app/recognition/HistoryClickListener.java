/*
 * On each click, asks the recognition fragment to fetch a Spotify token, then opens the history
 * activity with an empty "from" extra and logs "click_history".
 */
package app.recognition;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.settings.Analytics;
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.ACRHistoryActivity;
import media.musicrecognition.freemusicdownload.listentomp3songs.mainFragment.RecognitionFragment;

public final class HistoryClickListener implements View.OnClickListener {
    public final RecognitionFragment fragment;

    public HistoryClickListener(RecognitionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        RecognitionFragment fragment = this.fragment;
        // This token request runs first on every click, before the history screen is launched from
        // the same fragment's context.
        fragment.fetchSpotifyToken();
        Context context = fragment.mContext;
        Intent intent = new Intent(context, ACRHistoryActivity.class);
        intent.putExtra("from", "");
        context.startActivity(intent);
        Analytics.logEvent("click_history");
    }
}
