package media.gc.arch.base.lifecycle;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Hooks into the Application's lifecycle, for configuration modules.
 */
public interface AppLifecycles {
    void attachBaseContext(@NonNull Context base);

    void onCreate(@NonNull Application application);

    void onTerminate(@NonNull Application application);
}
