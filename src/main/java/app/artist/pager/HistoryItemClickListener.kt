/*
 * Opens the details screen for a tapped history row. It copies the stored song fields into a fresh
 * ACRMusicDetailsModel and passes that model in the launch intent.
 */
package app.artist.pager

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import media.musicrecognition.freemusicdownload.listentomp3songs.R
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.ACRDetailsActivity
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.ACRHistoryActivity
import media.musicrecognition.freemusicdownload.listentomp3songs.model.ACRHisModel
import media.musicrecognition.freemusicdownload.listentomp3songs.model.ACRMusicDetailsModel
import app.settings.Analytics

class HistoryItemClickListener(private val activity: ACRHistoryActivity) :
    BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val model = (adapter.data[position] as ACRHisModel)
        // Only the nine fields copied below are carried over; any other field of the details model
        // keeps its default value.
        val detailsModel = ACRMusicDetailsModel()
        detailsModel.artisName = model.artisName
        detailsModel.artistId = model.artistId
        detailsModel.title = model.title
        detailsModel.url = model.url

        detailsModel.external_urls = model.external_urls
        detailsModel.albumId = model.albumId
        detailsModel.youTobeId = model.youTobeId
        detailsModel.spotifyId = model.spotifyId
        detailsModel.preview_url = model.preview_url

        val intent = Intent(activity, ACRDetailsActivity::class.java)
        // The model travels under the key music_model, and from is sent as an empty string.
        intent.putExtra("from", "")
        intent.putExtra("music_model", detailsModel)
        activity.startActivity(intent)
        // Must come right after startActivity so the custom enter and exit animations apply to
        // this transition instead of the default one.
        activity.overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit)
        Analytics.logEvent("click_history_item")
    }
}
