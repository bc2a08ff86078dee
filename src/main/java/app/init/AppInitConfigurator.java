package app.init;

import android.content.Context;

/**
 * Stateless shared instance. It only sets the builder's g and j flags to true.
 */
public final class AppInitConfigurator implements j.a.a.b.b.a {
    public final static AppInitConfigurator INSTANCE = new AppInitConfigurator();

    @Override
    public final void a(Context context, c.c.c.k_2 configBuilder) {
        configBuilder.g = true;
        configBuilder.j = true;
    }
}
