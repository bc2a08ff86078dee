/*
 * Packages a call to RecognitionFragment.showNoResultLayout as a Runnable, so the switch to the
 * no-result screen can be queued and made later; run has no other effect.
 */
package app.recognition;

import media.musicrecognition.freemusicdownload.listentomp3songs.mainFragment.RecognitionFragment;

/**
 * Deferred task that shows the no-result layout, holding the fragment until it runs.
 */
public final class IsrcSearchErrorRunnable implements Runnable {
    public final RecognitionFragment fragment;

    public IsrcSearchErrorRunnable(RecognitionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        RecognitionFragment fragment = this.fragment;
        fragment.showNoResultLayout();
    }
}
