/*
 * Relays ticks from an RxJava timer stream to a TimerTickListener and keeps the subscription in
 * the shared AppUtils.timerDisposable, disposing of it when the stream errors or completes.
 */
package app.image.glide;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import app.util.AppUtils;

public class TimerObserver implements Observer {
    public final TimerTickListener listener;

    public TimerObserver(TimerTickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // This is a shared static slot, so a newer subscription replaces the handle of an older
        // one.
        AppUtils.timerDisposable = d;
    }

    @Override
    public void onNext(@NonNull Object o) {
        // Items are expected to be Long values; any other type throws here.
        Long l = (Long)o;
        if (listener != null) {
            listener.onTick(l);
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        if (AppUtils.timerDisposable != null && !AppUtils.timerDisposable.isDisposed()) {
            AppUtils.timerDisposable.dispose();
        }
    }

    @Override
    public void onComplete() {
        if (AppUtils.timerDisposable != null && !AppUtils.timerDisposable.isDisposed()) {
            AppUtils.timerDisposable.dispose();
        }
    }
}
