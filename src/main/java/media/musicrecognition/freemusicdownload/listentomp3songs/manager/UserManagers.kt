/*
 * Holds a lazily built app component and an in-memory history list. It reads and writes the
 * history as a JSON string in shared preferences under the key acrHisModel.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.manager

import app.image.glide.PreferenceHelper
import app.util.AppUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import media.musicrecognition.freemusicdownload.listentomp3songs.model.ACRHisModel

object UserManagers {
    val appComponent by lazy {
        AppUtils.obtainAppComponent(AppUtils.getApp())
    }

    val acrHisList = mutableListOf<ACRHisModel>()

    fun loadHisList(): MutableList<ACRHisModel>? {
        return try {
            val prefs = PreferenceHelper.getInstance()
            val json = Gson().toJson(acrHisList)
            // When nothing is stored, the default is acrHisList serialized, so the result is a
            // parsed copy of the memory list; an empty list gives "[]" and so an empty result.
            val jsonPref = prefs.prefs.getString("acrHisModel", json)
            Gson().fromJson(jsonPref, object : TypeToken<List<ACRHisModel>>() {}.type)
        } catch (e: Exception) {
            // Malformed JSON or any other exception returns null instead of a list.
            null
        }
    }

    fun saveHisList(hisList: String) {
        val prefs = PreferenceHelper.getInstance()
        // The caller must pass JSON already serialized; apply writes in the background without
        // waiting.
        prefs.prefs.edit().putString("acrHisModel", hisList).apply()
    }
}
