/*
 * Binds most-played rows, sizing each row's main layout from the screen width and filling its two
 * titles with fixed texts.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.adapter

import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util.AppUtils
import media.musicrecognition.freemusicdownload.listentomp3songs.R

class MostPlayedAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_most_played_item) {
    override fun convert(helper: BaseViewHolder, item: String) {
        var layoutParams = helper.getView<LinearLayout>(R.id.itemMain).layoutParams
        // Row width is the screen width from AppUtils minus AppUtils.dpToPx of 65; the row's
        // layoutParams must already exist because of the non-null assertion.
        layoutParams!!.width = AppUtils.getScreenWidth() - AppUtils.dpToPx(mContext,65F)

        helper.setText(R.id.tv_most_played_title, "songs home")
        helper.setText(R.id.title_tv1, "singers")

    }
}
