/*
 * Binds hot-selection categories, one string per row, placing each string in the row's hot-type
 * label with no other views touched.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import media.musicrecognition.freemusicdownload.listentomp3songs.R

class HotSelectionsAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_hot_selection_items) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_hot_type, item)
    }
}
