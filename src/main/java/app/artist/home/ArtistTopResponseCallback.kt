/*
 * Parses the top-tracks JSON reply and, when it holds at least one track and the fragment is still
 * attached to an activity, passes the tracks to a runnable run on the UI thread.
 */
package app.artist.home

import android.text.TextUtils
import app.image.glide.HttpClient
import com.google.gson.Gson
import media.musicrecognition.freemusicdownload.listentomp3songs.model.ArtistTopModel
import okhttp3.Call

class ArtistTopResponseCallback(private val fragment: ArtistTopFragment): HttpClient.ApiCallback {

    override fun onSuccess(call: Call, response: String?) {
        // A null or empty body leaves the list unchanged.
        if (TextUtils.isEmpty(response)) return

        // Any parse failure is caught here and leaves the list unchanged. A first track with no
        // artists still fills it.
        try {
            val result = Gson().fromJson(response, ArtistTopModel::class.java)
            val data = result?.tracks
            if (data.isNullOrEmpty()) return
            val artist = data[0].artists.firstOrNull()
            val spotifyLink = artist?.external_urls?.spotify
            // A detached fragment has no activity, so the result is dropped.
            val activity = fragment.activity
            if (activity != null) {
                val runnable = SetAdapterDataRunnable(fragment, data)
                activity.runOnUiThread(runnable)
            }
        } catch (e: Exception) {
        }
    }

    override fun onFailure(call: Call, error: String?) {
    }
}
