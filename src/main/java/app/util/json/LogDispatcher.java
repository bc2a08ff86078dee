package app.util.json;

import android.text.TextUtils;

import timber.log.Timber;

/**
 * The log dispatcher
 */
public class LogDispatcher {

    /**
     * log a message under the given tag
     *
     * @param tag LOG TAG
     * @param msg message to be printed
     */
    public static void log(String tag, String msg) {
        // Null or empty messages are dropped without logging.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Timber.tag(tag).d(msg);
    }
}
