package app.init;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

/**
 * Stateless shared Consumer. The value must be a Throwable, or the cast throws ClassCastException.
 */
public final class ErrorLogConsumer implements Consumer {
    public final static ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override
    public final void accept(Object value) {
        Throwable throwable = ((Throwable) value);
        // hand the error to every planted log tree
        Timber.e(throwable);
    }
}
