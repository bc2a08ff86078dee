/*
 * Click handler that restarts the recognition info request on a RecognitionFragment by calling
 * fetchAcrInfo(true); every click starts a new call, since this listener has no debounce of its
 * own.
 */
package app.recognition;

import android.view.View;

import media.musicrecognition.freemusicdownload.listentomp3songs.mainFragment.RecognitionFragment;

/**
 * Fetches the recognition info again when Try again is clicked.
 */
public final class TryAgainClickListener implements View.OnClickListener {
    public final RecognitionFragment fragment;

    public TryAgainClickListener(RecognitionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        RecognitionFragment fragment = this.fragment;
        // Delegates all work to fetchAcrInfo with the flag set to true; the listener keeps no
        // state.
        fragment.fetchAcrInfo(true);
    }
}
