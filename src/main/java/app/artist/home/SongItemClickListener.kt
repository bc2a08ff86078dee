/*
 * Opens MusicPlaybackActivity from the owning SearchSongsFragment's mContext whenever a row in its
 * song list is tapped.
 */
package app.artist.home

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.MusicPlaybackActivity
import media.musicrecognition.freemusicdownload.listentomp3songs.model.SongsModel

class SongItemClickListener(val fragment: SearchSongsFragment) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // The cast throws if the tapped item is not a SongsModel.
        val song = adapter.data[position] as SongsModel
        MusicPlaybackActivity.start(fragment.mContext)
    }
}
