/*
 * Network-layer hook that adjusts the GsonBuilder so that null fields are written as JSON null
 * instead of being left out, and maps with non-primitive keys are written as arrays of key-value
 * pairs.
 */
package app.init;

import android.content.Context;

import com.google.gson.GsonBuilder;

import media.gc.arch.integration.config.NetworkConfig;

/**
 * Stateless shared instance. It only turns on the builder's null serialization and complex map key serialization.
 */
public final class GsonConfigurator implements NetworkConfig.GsonConfiguration {
    public final static GsonConfigurator INSTANCE = new GsonConfigurator();

    @Override
    public final void configGson(Context context, GsonBuilder configBuilder) {
        configBuilder.serializeNulls().enableComplexMapKeySerialization();
    }
}
