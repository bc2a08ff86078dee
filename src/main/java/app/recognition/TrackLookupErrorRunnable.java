/*
 * A Runnable that only calls showNoResultLayout on its RecognitionFragment, so the move to the
 * no-result screen waits until the Runnable is executed.
 */
package app.recognition;

import media.musicrecognition.freemusicdownload.listentomp3songs.mainFragment.RecognitionFragment;

/**
 * Deferred task that shows the no-result layout; it holds the fragment until it is run.
 */
public final class TrackLookupErrorRunnable implements Runnable {
    public final RecognitionFragment fragment;

    public TrackLookupErrorRunnable(RecognitionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        RecognitionFragment fragment = this.fragment;
        fragment.showNoResultLayout();
    }
}
