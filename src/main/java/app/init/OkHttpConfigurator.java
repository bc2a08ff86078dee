package app.init;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class OkHttpConfigurator implements j.a.a.b.b.f_2 {
    public final static OkHttpConfigurator INSTANCE = new OkHttpConfigurator();

    @Override
    public final void a(Context context, OkHttpClient.Builder builder) {
        // Only the write timeout is changed here, to 10 seconds.
        builder.writeTimeout(10L, TimeUnit.SECONDS);
        // lazily create the shared instance whose network interceptor is added below
        if (i.a.a.b_2.f == null) {
            // Throws IllegalStateException when g is false and no instance exists yet.
            if (!i.a.a.b_2.g) {
                throw new IllegalStateException("Must be dependency Okhttp");
            }
            // The second null check inside the lock keeps two threads from both creating an
            // instance.
            synchronized (i.a.a.b_2.class) {
                if (i.a.a.b_2.f == null) {
                    i.a.a.b_2.f = new i.a.a.b_2();
                }
            }
        }
        builder.addNetworkInterceptor(i.a.a.b_2.f.d);
    }
}
