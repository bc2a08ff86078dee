/*
 * Binds singer search results into the shared item_seach_recycler layout: a Glide-loaded image
 * from item.image, the singer name, and the description line hidden.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import media.musicrecognition.freemusicdownload.listentomp3songs.R
import media.musicrecognition.freemusicdownload.listentomp3songs.model.SingerModel

class SearchSingersAdapter  : BaseQuickAdapter<SingerModel, BaseViewHolder>(R.layout.item_seach_recycler){
    override fun convert(helper: BaseViewHolder, item: SingerModel) {
        // Glide is started from mContext, so the adapter must already be attached to a
        // RecyclerView when rows bind.
        Glide.with(mContext).load(item.image).placeholder(0).error(0).into(helper.getView<ImageView>(R.id.ivImage))
        helper.setText(R.id.tv_go_name,item.name)
        (helper.getView(
                R.id.tv_go_desc
        ) as TextView).visibility = View.GONE
    }
}
