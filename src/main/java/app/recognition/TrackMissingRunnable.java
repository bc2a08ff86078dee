/*
 * A Runnable that forwards to openResultOrFallback on its fragment, so the call can be posted and
 * made later; running it twice calls the method twice.
 */
package app.recognition;

import media.musicrecognition.freemusicdownload.listentomp3songs.mainFragment.RecognitionFragment;

/**
 * Deferred task that opens the result via openResultOrFallback, holding the fragment until run.
 */
public final class TrackMissingRunnable implements Runnable {
    public final RecognitionFragment fragment;

    public TrackMissingRunnable(RecognitionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        RecognitionFragment fragment = this.fragment;
        fragment.openResultOrFallback();
    }
}
