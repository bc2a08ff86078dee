/*
 * Hook the network setup calls with the OkHttp builder. It sets a ten-second write timeout and
 * attaches the shared ProgressManager so request and response progress can be tracked. One
 * INSTANCE is shared.
 */
package app.init;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import me.jessyan.progressmanager.ProgressManager;
import media.gc.arch.integration.config.NetworkConfig;
import okhttp3.OkHttpClient;

public final class OkHttpConfigurator implements NetworkConfig.OkhttpConfiguration {
    public final static OkHttpConfigurator INSTANCE = new OkHttpConfigurator();

    @Override
    public final void configOkhttp(Context context, OkHttpClient.Builder builder) {
        // Only the write timeout is set here. Connect and read timeouts keep whatever the builder
        // already had.
        builder.writeTimeout(10L, TimeUnit.SECONDS);
        // adds the shared progress manager's network interceptor
        ProgressManager.getInstance().with(builder);
    }
}
