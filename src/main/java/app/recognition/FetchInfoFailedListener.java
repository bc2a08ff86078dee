/*
 * Timer callback for the recognition screen. When it fires, the title shows the fetch_info_failed
 * string in color_error, tvTryAgain becomes visible, and the AppUtils.timerDisposable field is
 * disposed and set to null. The tick value it receives is never read.
 */
package app.recognition;

import android.view.View;
import android.widget.TextView;

import app.image.glide.TimerTickListener;
import app.util.AppUtils;
import io.reactivex.disposables.Disposable;

import media.musicrecognition.freemusicdownload.listentomp3songs.R;
import media.musicrecognition.freemusicdownload.listentomp3songs.mainFragment.RecognitionFragment;

/**
 * Switches the recognition screen to its fetch-failed state, with Try again, when the timer fires.
 */
public final class FetchInfoFailedListener implements TimerTickListener {
    public final RecognitionFragment fragment;

    public FetchInfoFailedListener(RecognitionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTick(long it) {
        // mContext supplies both the failure text and the error colour, so it must be non-null by
        // the time the timer fires.
        RecognitionFragment fragment = this.fragment;
        ((TextView) fragment.findViewCached(R.id.tvInitTitle)).setText(fragment.mContext.getString(R.string.fetch_info_failed));
        ((TextView) fragment.findViewCached(R.id.tvInitTitle)).setTextColor(fragment.mContext.getResources().getColor(R.color.color_error));
        ((TextView) fragment.findViewCached(R.id.tvTryAgain)).setVisibility(View.VISIBLE);

        // Cancel the running subscription, if any.
        Disposable disposable = AppUtils.timerDisposable;
        // Only an active subscription is disposed and cleared; a null or already disposed one is
        // left untouched.
        if (disposable != null && !disposable.isDisposed()) {
            AppUtils.timerDisposable.dispose();
            // Clearing the shared static field lets later checks see null instead of a spent
            // subscription.
            AppUtils.timerDisposable = null;
        }

    }
}
