/*
 * Binds popular singers, one name string per row, writing each into the singer-name text with no
 * image or click handling.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import media.musicrecognition.freemusicdownload.listentomp3songs.R

class PopularSingersAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_popular_singers) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_sg_name,item)
    }
}
