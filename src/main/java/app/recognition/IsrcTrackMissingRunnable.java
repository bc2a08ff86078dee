/*
 * A Runnable whose only job is calling openResultOrFallback on the fragment given at construction,
 * so that step can be queued and run at a later time.
 */
package app.recognition;

import media.musicrecognition.freemusicdownload.listentomp3songs.mainFragment.RecognitionFragment;

/**
 * Deferred task that opens the result via openResultOrFallback, holding the fragment until run.
 */
public final class IsrcTrackMissingRunnable implements Runnable {
    public final RecognitionFragment fragment;

    public IsrcTrackMissingRunnable(RecognitionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        RecognitionFragment fragment = this.fragment;
        fragment.openResultOrFallback();
    }
}
