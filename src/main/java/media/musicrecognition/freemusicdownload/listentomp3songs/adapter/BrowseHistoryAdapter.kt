/*
 * Binds browse-history entries, one string per row, writing each into the row's type label with no
 * click or image handling.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import media.musicrecognition.freemusicdownload.listentomp3songs.R

class BrowseHistoryAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_browe_history_item) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_type, item)
    }
}
