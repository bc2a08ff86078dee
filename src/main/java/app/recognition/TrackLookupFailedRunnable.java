/*
 * Defers RecognitionFragment.showNoResultLayout behind a Runnable; running it calls that method
 * once on the fragment passed in and does nothing more.
 */
package app.recognition;

import media.musicrecognition.freemusicdownload.listentomp3songs.mainFragment.RecognitionFragment;

/**
 * Deferred task that shows the no-result layout, keeping the fragment referenced until run.
 */
public final class TrackLookupFailedRunnable implements Runnable {
    public final RecognitionFragment fragment;

    public TrackLookupFailedRunnable(RecognitionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        RecognitionFragment fragment = this.fragment;
        fragment.showNoResultLayout();
    }
}
