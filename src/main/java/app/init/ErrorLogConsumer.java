package app.init;

import io.reactivex.functions.Consumer;

import java.util.Objects;

import o.a.a$a;

/**
 * Stateless shared Consumer. The value must be a Throwable, or the cast throws ClassCastException.
 */
public final class ErrorLogConsumer implements Consumer {
    public final static ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override
    public final void accept(Object value) {
        Throwable throwable = ((Throwable) value);
        Objects.requireNonNull((a$a) o.a.a.c);
        // hand the error to every planted log tree
        o.a.a.b_2[] trees = o.a.a.b;
        for (o.a.a.b_2 logTree : trees) {
            logTree.c(throwable);
        }
    }
}
