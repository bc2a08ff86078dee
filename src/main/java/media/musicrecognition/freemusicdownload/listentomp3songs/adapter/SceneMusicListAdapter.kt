/*
 * Binds scene gallery rows, setting every row's scene-type label to the fixed text "Sports"
 * whatever the item holds.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import media.musicrecognition.freemusicdownload.listentomp3songs.R

class SceneMusicListAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_scene_gallary_item) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_scene_type, "Sports")
    }
}
