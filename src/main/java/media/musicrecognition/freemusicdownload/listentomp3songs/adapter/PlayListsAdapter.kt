/*
 * Binds playlist names, one string per row, writing each into the list-name text; there are no
 * clicks, images or state handled here.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import media.musicrecognition.freemusicdownload.listentomp3songs.R

/**
 * 歌单列表adapter
 */
class PlayListsAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_list_playlst){
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_lst_name,item)
    }
}
