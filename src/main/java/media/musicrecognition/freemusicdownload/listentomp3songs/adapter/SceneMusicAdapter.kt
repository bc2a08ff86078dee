/*
 * Binds scene music entries, one string per row, writing each into the list-name text with no
 * images or clicks.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import media.musicrecognition.freemusicdownload.listentomp3songs.R

class SceneMusicAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_scene_music_item) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_lst_name, item)
    }
}
