package media.gc.arch.integration.config;

import android.content.Context;

import com.google.gson.GsonBuilder;

import java.util.concurrent.ExecutorService;

import io.rx_cache2.internal.RxCache;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import media.gc.arch.http.GlobalHttpHandler;
import media.gc.arch.http.log.RequestInterceptor;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The network options that configuration modules fill in.
 */
public final class NetworkConfig {
    private NetworkConfig() {
    }

    public interface GsonConfiguration {
        void configGson(Context context, GsonBuilder builder);
    }

    public interface RetrofitConfiguration {
        void configRetrofit(Context context, Retrofit.Builder builder);
    }

    public interface OkhttpConfiguration {
        void configOkhttp(Context context, OkHttpClient.Builder builder);
    }

    public interface RxCacheConfiguration {
        RxCache configRxCache(Context context, RxCache.Builder builder);
    }

    public static final class Builder {
        public RequestInterceptor.Level printHttpLogLevel = RequestInterceptor.Level.ALL;
        public HttpUrl baseUrl;
        public ExecutorService executor;
        public GlobalHttpHandler globalHttpHandler;
        public ResponseErrorListener errorResponseHandler;
        public GsonConfiguration gsonConfigurator;
        public RetrofitConfiguration retrofitConfigurator;
        public OkhttpConfiguration okHttpConfigurator;
        public RxCacheConfiguration rxCacheConfigurator;
    }
}
