/*
 * Retrofit configuration hook exposed as a shared INSTANCE. configRetrofit makes no changes, so
 * the builder keeps the settings it arrives with.
 */
package app.init;

import android.content.Context;

import media.gc.arch.integration.config.NetworkConfig;
import retrofit2.Retrofit;

public final class RetrofitConfigurator implements NetworkConfig.RetrofitConfiguration {
    public final static RetrofitConfigurator INSTANCE = new RetrofitConfigurator();

    @Override
    public final void configRetrofit(Context context, Retrofit.Builder builder) {
    }
}
