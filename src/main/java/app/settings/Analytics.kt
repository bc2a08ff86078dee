/*
 * Sends analytics events with string parameters. Every call writes a debug log line with the
 * lowercased event name and its parameters as JSON. The event reaches Firebase only when enabled
 * is true.
 */
package app.settings

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import app.util.AppUtils
import com.google.gson.Gson
import timber.log.Timber
import java.util.Locale

object Analytics {

    // events are only sent to Firebase when enabled; they are always logged
    var enabled = false

    @JvmStatic @JvmOverloads fun logEvent(event: String,map: Map<String, String> = mapOf()) {
        // Lowercasing uses the default locale, so the event name sent depends on the device
        // language settings.
        val e = event.lowercase(Locale.getDefault())
        Timber.d("logEvent($enabled)-$e: ${Gson().toJson(map)}")

        if(enabled) {
            val params = Bundle()

            // Each map entry becomes one string parameter. The default empty map sends an empty
            // bundle.
            for(v in map) {
                params.putString(v.key, v.value)
            }

            FirebaseAnalytics.getInstance(AppUtils.getApp()).logEvent(e, params)
        }
    }

}
