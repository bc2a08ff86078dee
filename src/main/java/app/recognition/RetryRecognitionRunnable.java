package app.recognition;

import media.musicrecognition.freemusicdownload.listentomp3songs.mainFragment.RecognitionFragment;

/**
 * Deferred task that shows the no-result layout; it holds the fragment until it is run.
 */
public final class RetryRecognitionRunnable implements Runnable {
    public final RecognitionFragment fragment;

    public RetryRecognitionRunnable(RecognitionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        RecognitionFragment fragment = this.fragment;
        RecognitionFragment.Companion companion = RecognitionFragment.Companion;
        fragment.showNoResultLayout();
    }
}
