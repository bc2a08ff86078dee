/*
 * Turns an artist-detail response body into an ArtistsDetailModel and hands it to LoadArtistBgTask
 * on the activity's UI thread; a failure callback changes nothing.
 */
package app.artist.pager

import android.text.TextUtils
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.ArtistDetailActivity
import media.musicrecognition.freemusicdownload.listentomp3songs.model.ArtistsDetailModel
import app.util.json.LogDispatcher
import app.image.glide.HttpClient
import com.google.gson.Gson
import okhttp3.Call

class ArtistDetailCallback(private val activity: ArtistDetailActivity) : HttpClient.ApiCallback {
    override fun onSuccess(call: Call?, responseBody: String?) {
        LogDispatcher.log("ArtistDetailCallback", "REQ_SPOTIFYARTISTS" + responseBody)
        // Skips all work when the body is null or empty or the activity is finishing or destroyed,
        // so no task is queued against a dead screen.
        if (!TextUtils.isEmpty(responseBody) && !activity.isDestroyed && !activity.isFinishing) {
            try {
                val detailsModel: ArtistsDetailModel? =
                    Gson().fromJson(responseBody, ArtistsDetailModel::class.java)
                // runOnUiThread runs the task on the main thread; a JSON parse error is caught
                // below and nothing is shown.
                activity.runOnUiThread(LoadArtistBgTask(activity, detailsModel))
            } catch (e: Exception) {
            }
        }
    }

    override fun onFailure(call: Call?, responseBody: String?) {
    }
}
