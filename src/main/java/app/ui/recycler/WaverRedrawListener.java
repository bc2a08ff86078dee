/*
 * Makes the waveform view redraw on every frame of a value animator by invalidating it from the
 * update callback.
 */
package app.ui.recycler;

import android.animation.ValueAnimator;

import media.musicrecognition.freemusicdownload.listentomp3songs.views.ADWaverView;

public final class WaverRedrawListener implements ValueAnimator.AnimatorUpdateListener {
    public final ADWaverView view;
    public WaverRedrawListener(ADWaverView aDWaverView) {
        this.view = aDWaverView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.view.invalidate();
    }
}
