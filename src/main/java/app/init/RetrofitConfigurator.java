package app.init;

import android.content.Context;

import retrofit2.Retrofit;

/**
 * Leaves the Retrofit builder unchanged, so its defaults apply.
 */
public final class RetrofitConfigurator implements j.a.a.b.b.g_2 {
    public final static RetrofitConfigurator INSTANCE = new RetrofitConfigurator();

    @Override
    public final void a(Context context, Retrofit.Builder builder) {
    }
}
