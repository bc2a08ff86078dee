/*
 * Turns a failed network call into a message for the user and shows it as a snackbar. The
 * throwable is first logged under the "Catch-Error" tag, then matched by type. Unknown host,
 * socket timeout, certain HTTP statuses and parse errors each get their own string resource, and
 * anything else keeps the generic unknown-error text. The message is shown through ActivityTracker
 * on the main thread.
 */
package app.init;

import android.content.Context;
import android.net.ParseException;

import com.google.gson.JsonParseException;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;


import org.json.JSONException;
import media.gc.arch.manager.ActivityTracker;
import media.musicrecognition.freemusicdownload.listentomp3songs.R;
import timber.log.Timber;

import retrofit2.HttpException;

public class ErrorResponseHandler implements ResponseErrorListener {

    public ErrorResponseHandler() {
    }

    @Override
    public void handleResponseError(Context context, Throwable t) {
        Timber.tag("Catch-Error").w(t);

        // The unknown-error text is the default for every unmatched type, for example an
        // IOException other than the two checked below.
        String errorMessage = context.getString(R.string.error_unknown);
        if (t instanceof UnknownHostException) {
            errorMessage = context.getString(R.string.error_network_unavailable);
        } else if (t instanceof SocketTimeoutException) {
            errorMessage = context.getString(R.string.error_timeout);
        } else if (t instanceof HttpException) {
            HttpException httpException = ((HttpException) t);
            // Only 500, 404, 403 and 307 have their own strings. Any other code, for example 401,
            // shows the response's HTTP reason phrase, which can be empty.
            if (httpException.code() == 500) {
                errorMessage = context.getString(R.string.error_http_500);
            } else if (httpException.code() == 404) {
                errorMessage = context.getString(R.string.error_http_404);
            } else if (httpException.code() == 403) {
                errorMessage = context.getString(R.string.error_http_403);
            } else if (httpException.code() == 307) {
                errorMessage = context.getString(R.string.error_http_307);
            } else {
                errorMessage = httpException.message();
            }
        } else if (t instanceof JsonParseException
                || t instanceof ParseException
                || t instanceof JSONException) {
            // Gson, android.net and org.json parse failures all map to the same parse message.
            errorMessage = context.getString(R.string.error_parse);
        }

        // show the message as a snackbar on the main thread, if an activity is available
        ActivityTracker manager = ActivityTracker.getInstance();
        // Without a current activity, only a log line is written and nothing is shown.
        if (manager.getCurrentActivity() == null) {
            Timber.tag("ActivityTracker").w("mCurrentActivity == null when showSnackbar(String,boolean)");
        } else {
            final String message = errorMessage;
            // subscribeOn(mainThread) runs the snackbar action on the main thread, so this handler
            // may be called from any thread.
            Completable.fromAction(() -> manager.showSnackbar(message, false))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }
    }
}
