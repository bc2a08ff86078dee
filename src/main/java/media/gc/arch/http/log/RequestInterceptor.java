package media.gc.arch.http.log;

import androidx.annotation.NonNull;

import java.io.IOException;

import media.gc.arch.http.GlobalHttpHandler;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import timber.log.Timber;

/**
 * Hands each request and response to the global handler and logs them at the chosen level.
 */
public class RequestInterceptor implements Interceptor {
    public enum Level {
        NONE, REQUEST, RESPONSE, ALL
    }

    private final GlobalHttpHandler handler;
    private final Level level;

    public RequestInterceptor(GlobalHttpHandler handler, Level level) {
        this.handler = handler;
        this.level = level;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = handler == null ? chain.request() : handler.onHttpRequestBefore(chain, chain.request());
        if (level == Level.ALL || level == Level.REQUEST) {
            Timber.d("Request %s %s", request.method(), request.url());
        }
        Response response = chain.proceed(request);
        ResponseBody body = response.body();
        String result = null;
        if (body != null && isJson(body.contentType())) {
            result = response.peekBody(Long.MAX_VALUE).string();
        }
        if (level == Level.ALL || level == Level.RESPONSE) {
            Timber.d("Response %d %s %s", response.code(), request.url(), result);
        }
        return handler == null ? response : handler.onHttpResultResponse(result, chain, response);
    }

    public static boolean isJson(MediaType mediaType) {
        return mediaType != null && mediaType.subtype() != null && mediaType.subtype().toLowerCase().contains("json");
    }
}
