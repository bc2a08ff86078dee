/*
 * Turns the albums API response into an AlbumsModel and hands it to ArtistDetailActivity through
 * tasks posted to the UI thread.
 */
package app.artist.pager

import android.text.TextUtils
import app.image.glide.HttpClient
import com.google.gson.Gson
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.ArtistDetailActivity
import media.musicrecognition.freemusicdownload.listentomp3songs.model.AlbumsModel
import okhttp3.Call
import timber.log.Timber

/**
 * Parses the albums response and posts the result to the UI thread. onFailure does nothing.
 */
class AlbumsCallback(private val activity: ArtistDetailActivity) : HttpClient.ApiCallback {

    override fun onSuccess(call: Call?, response: String?) {
        Timber.d("REQ_SPOTIFY_ALBUMS$response")
        // The progress indicator is hidden before any check, so it goes away even for an empty
        // response or a finishing activity.
        activity.runOnUiThread(HideProgressTask(activity))
        if (!TextUtils.isEmpty(response) && !activity.isDestroyed && !activity.isFinishing)
            try {
                // Parsing runs on the thread that called onSuccess, and only the finished model is
                // posted. A parse error is caught, and then nothing is posted.
                val data = Gson().fromJson(response, AlbumsModel::class.java)
                activity.runOnUiThread(AlbumLoadedTask(activity, data))
            } catch (e: Exception) {

            }
    }

    override fun onFailure(call: Call?, response: String?) {}
}
