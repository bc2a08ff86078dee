/*
 * Binds a list of plain strings to song-list rows, writing each string into the row's name text
 * with no clicks or images.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import media.musicrecognition.freemusicdownload.listentomp3songs.R

class AllSongListAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_song_list_item) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_lst_name, item)
    }
}
