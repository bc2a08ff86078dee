package app.settings

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import c.c.b.u.f_2
import c.c.c.j_2
import o.a.a
import java.util.Locale

object Analytics {

    // events are only sent to Firebase when enabled; they are always logged
    var enabled = false

    /**
     * Event names are lowercased with the default locale. Each map entry becomes a string
     * parameter in the Firebase bundle.
     */
    fun logEvent2(event: String,map: Map<String, String> = mapOf()) {
        val e = event.lowercase(Locale.getDefault())
        a.a("logEvent($enabled)-$e: ${j_2().g(map)}")

        if(enabled) {
            val params = Bundle()

            for(v in map) {
                params.putString(v.key, v.value)
            }

            FirebaseAnalytics.getInstance(f_2.H()).logEvent(e, params)
        }
    }

}
