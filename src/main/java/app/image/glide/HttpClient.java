/*
 * Builds and sends asynchronous GET requests over one shared OkHttp client. The first instance
 * creates that client with fixed timeouts, retry on connection failure, and an SSL socket factory
 * built from the platform's default trust managers. Every instance then carries a browser
 * User-Agent header. Callers set baseUrl, call setupGet, add any headers, then call enqueue, which
 * copies the headers onto the request and reports either the body text or the failure message
 * through ApiCallback.
 */
package app.image.glide;

import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClient {
    // The system property that, when set, replaces Spotify's host in request URLs
    public static final String SPOTIFY_URL_SETTING = "spotify.api.url";
    public static final String SPOTIFY_URL = "https://api.spotify.com";
    // Shared by all instances, built by the first one
    public static volatile OkHttpClient client;
    public Map<String, String> headers;
    public String baseUrl;
    public Request.Builder requestBuilder;

    /**
     * Both methods run on OkHttp's callback thread, not necessarily the main thread.
     */
    public interface ApiCallback {
        void onFailure(Call call, String message);

        void onSuccess(Call call, String response);
    }

    public HttpClient() {
        // Double-checked locking on the class: the volatile field makes the finished client
        // visible to other threads without their taking the lock.
        if (client == null) {
            synchronized (HttpClient.class) {
                if (client == null) {
                    TrustManager[] trustManagers = null;
                    // A connect may take up to 15 seconds, and each write or read up to 20.
                    OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(15L, TimeUnit.SECONDS).writeTimeout(20L, TimeUnit.SECONDS).readTimeout(20L, TimeUnit.SECONDS);
                    SSLSocketFactory sslSocketFactory = null;
                    try {
                        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                        trustManagerFactory.init((KeyStore) null);
                        trustManagers = trustManagerFactory.getTrustManagers();
                        SSLContext sslContext = SSLContext.getInstance("SSL");
                        sslContext.init(null, trustManagers, new SecureRandom());
                        sslSocketFactory = sslContext.getSocketFactory();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    client = builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]).retryOnConnectionFailure(true).build();
                }
            }
        }
        addHeader("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_12_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/63.0.3239.132 Safari/537.36");
    }

    /**
     * baseUrl must be set first. If the property is set and the URL starts with the Spotify host,
     * only that prefix is swapped, so the host followed by /v1/search becomes the property value
     * followed by /v1/search.
     */
    public HttpClient setupGet() {
        this.requestBuilder = new Request.Builder().get();
        StringBuilder stringBuilder = new StringBuilder(this.baseUrl);
        String spotifyUrl = System.getProperty(SPOTIFY_URL_SETTING);
        if (spotifyUrl != null && this.baseUrl.startsWith(SPOTIFY_URL)) {
            stringBuilder.replace(0, SPOTIFY_URL.length(), spotifyUrl);
        }
        this.requestBuilder.url(stringBuilder.toString());
        return this;
    }

    /**
     * Headers keep their insertion order, and adding a key again replaces its value, so the
     * User-Agent set in the constructor can be overridden.
     */
    public HttpClient addHeader(String key, String value) {
        if (this.headers == null) {
            this.headers = new LinkedHashMap(16);
        }
        this.headers.put(key, value);
        return this;
    }

    /**
     * Needs setupGet to have run first, because the request is built from requestBuilder; header()
     * replaces any header of the same name already on the builder.
     */
    public void enqueue(final ApiCallback callback) {
        Request.Builder requestBuilder = this.requestBuilder;
        Map<String, String> headers = this.headers;
        if (headers != null) {
            try {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    requestBuilder.header(entry.getKey(), entry.getValue());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        client.newCall(this.requestBuilder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(call, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read into a string before the callback runs, and any HTTP
                // response, whatever its status code, reaches onSuccess.
                callback.onSuccess(call, response.body().string());
            }
        });
    }
}
