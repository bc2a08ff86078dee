/*
 * Supplies the app's network setup and lifecycle hooks to the framework. applyOptions fills a
 * NetworkConfig.Builder with the base URL, the executor, the header and error handlers, and the
 * Gson, Retrofit, OkHttp and RxCache configurators. Each of the three inject methods appends one
 * callback to a list that the caller owns.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.apps;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import media.gc.arch.integration.config.NetworkConfig;
import media.gc.arch.module.ConfigurationModule;
import media.gc.arch.base.lifecycle.AppLifecycles;
import app.init.ActivityLifecycleLogger;
import app.init.GsonConfigurator;
import app.init.AppLifecycleDelegate;
import app.init.DeviceHeaderInterceptor;
import app.init.ErrorResponseHandler;
import app.init.FragmentLifecycleLogger;
import app.init.OkHttpConfigurator;
import app.init.RxCacheConfigurator;
import app.init.RetrofitConfigurator;
import app.settings.Analytics;

import app.util.AppUtils;

import java.util.List;
import java.util.concurrent.Executors;

import media.gc.arch.http.log.RequestInterceptor;
import media.musicrecognition.freemusicdownload.listentomp3songs.model.api.ApiStores;

import okhttp3.HttpUrl;

public final class GlobalConfiguration implements ConfigurationModule {
    @Override
    public void applyOptions(@NonNull Context context, @NonNull NetworkConfig.Builder builder) {
        // HTTP request and response logging is switched off, and the null check below keeps the
        // builder field from ever holding a null level.
        RequestInterceptor.Level level = RequestInterceptor.Level.NONE;
        AppUtils.checkNotNull(level, "The printHttpLogLevel can not be null, use RequestInterceptor.Level.NONE instead.");
        builder.printHttpLogLevel = level;
        Analytics.INSTANCE.setEnabled(true);
        // An empty base URL fails here, before HttpUrl.parse, so a missing server address surfaces
        // as an exception thrown from applyOptions.
        if (TextUtils.isEmpty(ApiStores.API_SERVER_URL)) {
            throw new NullPointerException("BaseUrl can not be empty");
        }
        builder.baseUrl = HttpUrl.parse(ApiStores.API_SERVER_URL);
        // A cached pool creates threads on demand and reuses idle ones, so the number of threads
        // is not capped.
        builder.executor = Executors.newCachedThreadPool();
        builder.globalHttpHandler = new DeviceHeaderInterceptor(context);
        builder.errorResponseHandler = new ErrorResponseHandler();
        builder.gsonConfigurator = GsonConfigurator.INSTANCE;
        builder.retrofitConfigurator = RetrofitConfigurator.INSTANCE;
        builder.okHttpConfigurator = OkHttpConfigurator.INSTANCE;
        builder.rxCacheConfigurator = RxCacheConfigurator.INSTANCE;
    }

    /**
     * Each inject method adds one logger or delegate to the supplied list, and the framework
     * decides when those callbacks fire.
     */
    @Override
    public void injectFragmentLifecycle(@NonNull Context context, @NonNull List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        lifecycles.add(new FragmentLifecycleLogger());
    }

    @Override
    public void injectAppLifecycle(@NonNull Context context, @NonNull List<AppLifecycles> list) {
        list.add(new AppLifecycleDelegate());
    }

    @Override
    public void injectActivityLifecycle(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles) {
        lifecycles.add(new ActivityLifecycleLogger());
    }
}
