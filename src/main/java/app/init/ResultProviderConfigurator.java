package app.init;

import android.content.Context;

/**
 * Always returns null and never touches the given builder.
 */
public final class ResultProviderConfigurator implements j.a.a.b.b.h_2 {
    public final static ResultProviderConfigurator INSTANCE = new ResultProviderConfigurator();

    @Override
    public final e.a.a.a a(Context context, e.a.a.a.b_2 builder) {
        return null;
    }
}
