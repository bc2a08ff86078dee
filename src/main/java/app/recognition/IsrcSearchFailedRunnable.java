/*
 * Wraps showNoResultLayout on the given RecognitionFragment in a Runnable that can be queued; each
 * run makes the same call again and keeps no state of its own.
 */
package app.recognition;

import media.musicrecognition.freemusicdownload.listentomp3songs.mainFragment.RecognitionFragment;

/**
 * Deferred task that shows the no-result layout; the fragment stays referenced until it runs.
 */
public final class IsrcSearchFailedRunnable implements Runnable {
    public final RecognitionFragment fragment;

    public IsrcSearchFailedRunnable(RecognitionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        RecognitionFragment fragment = this.fragment;
        fragment.showNoResultLayout();
    }
}
