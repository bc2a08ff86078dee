/*
 * Wraps RecognitionFragment.openResultOrFallback in a Runnable so opening the result can be queued
 * for later; run adds nothing to that call and can repeat it.
 */
package app.recognition;

import media.musicrecognition.freemusicdownload.listentomp3songs.mainFragment.RecognitionFragment;

/**
 * Deferred task that opens the result via openResultOrFallback; it keeps the fragment referenced
 * until run.
 */
public final class IsrcTrackFoundRunnable implements Runnable {
    public final RecognitionFragment fragment;

    public IsrcTrackFoundRunnable(RecognitionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        RecognitionFragment fragment = this.fragment;
        fragment.openResultOrFallback();
    }
}
