/*
 * Network-layer hook for RxCache setup that builds nothing: the Context and the RxCache.Builder it
 * receives go unused and the result is null.
 */
package app.init;

import android.content.Context;

import io.rx_cache2.internal.RxCache;
import media.gc.arch.integration.config.NetworkConfig;

/**
 * Always returns null and never touches the given builder.
 */
public final class RxCacheConfigurator implements NetworkConfig.RxCacheConfiguration {
    public final static RxCacheConfigurator INSTANCE = new RxCacheConfigurator();

    @Override
    public final RxCache configRxCache(Context context, RxCache.Builder builder) {
        return null;
    }
}
