/*
 * Binds song-list search results into the shared item_seach_recycler layout, showing a
 * Glide-loaded image from item.image, the list name and its category.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import media.musicrecognition.freemusicdownload.listentomp3songs.R
import media.musicrecognition.freemusicdownload.listentomp3songs.model.SongListModel

class SearchTabSongListAdapter : BaseQuickAdapter<SongListModel, BaseViewHolder>(R.layout.item_seach_recycler){
    override fun convert(helper: BaseViewHolder, item: SongListModel) {
        Glide.with(mContext).load(item.image).placeholder(0).error(0).into(helper.getView<ImageView>(R.id.ivImage))
        helper.setText(R.id.tv_go_name,item.name)
        // Unlike the singer results, this layout keeps the description line, filling it with
        // category_name.
        helper.setText(R.id.tv_go_desc,item.category_name)
    }
}
