/*
 * Runnable that hides the artist detail screen's progress spinner and touches no other view. It
 * finds the spinner through the activity's cached view lookup.
 */
package app.artist.pager;

import android.view.View;
import android.widget.ProgressBar;


import media.musicrecognition.freemusicdownload.listentomp3songs.R;
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.ArtistDetailActivity;

public final class HideProgressTask implements Runnable {
    public final ArtistDetailActivity activity;

    @Override
    public final void run() {
        final ArtistDetailActivity activity = this.activity;
        ((ProgressBar) activity.findViewCached(R.id.progressBar)).setVisibility(View.GONE);
    }

    public HideProgressTask(ArtistDetailActivity activity) {
        this.activity = activity;
    }
}
