/*
 * Queues RecognitionFragment.openResultOrFallback as a Runnable; run passes straight through to
 * that method, so the fragment alone decides what opens.
 */
package app.recognition;

import media.musicrecognition.freemusicdownload.listentomp3songs.mainFragment.RecognitionFragment;

/**
 * Deferred task that opens the result via openResultOrFallback; the fragment stays referenced
 * until run.
 */
public final class TrackFoundRunnable implements Runnable {
    public final RecognitionFragment fragment;

    public TrackFoundRunnable(RecognitionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        RecognitionFragment fragment = this.fragment;
        fragment.openResultOrFallback();
    }
}
