package media.gc.arch.module;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import media.gc.arch.base.lifecycle.AppLifecycles;
import media.gc.arch.integration.config.NetworkConfig;

/**
 * A module named in the manifest's meta-data (value "ConfigModule") that configures the framework.
 */
public interface ConfigurationModule {
    void applyOptions(@NonNull Context context, @NonNull NetworkConfig.Builder builder);

    void injectAppLifecycle(@NonNull Context context, @NonNull List<AppLifecycles> lifecycles);

    void injectActivityLifecycle(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles);

    void injectFragmentLifecycle(@NonNull Context context, @NonNull List<FragmentManager.FragmentLifecycleCallbacks> lifecycles);
}
