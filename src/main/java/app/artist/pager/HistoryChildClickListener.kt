/*
 * Opens a per-row options popup when a history row's ivOpt child is tapped. The row's ACRHisModel
 * is taken from the adapter data, and the share and delete titles are recoloured.
 * HistoryMenuListener receives that model, so the chosen action acts on the tapped entry.
 */
package app.artist.pager

import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.chad.library.adapter.base.BaseQuickAdapter
import media.musicrecognition.freemusicdownload.listentomp3songs.R
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.ACRHistoryActivity
import media.musicrecognition.freemusicdownload.listentomp3songs.model.ACRHisModel

class HistoryChildClickListener(private val activity: ACRHistoryActivity) :
    BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast runs before the id check, so every child click on this adapter expects its rows
        // to be ACRHisModel.
        val model  = (adapter.data[position] as ACRHisModel)
        if (view.id == R.id.ivOpt) {
            val popup = PopupMenu(activity, view, 0, 0, R.style.AppPopupStyle)
            val inflater = popup.menuInflater
            inflater.inflate(R.menu.menu_history_options, popup.menu)
            val itemDelete: MenuItem? = popup.menu.findItem(R.id.sub_menu_delete)
            // A span covering the title's full length forces white text, whatever text colour the
            // popup style sets.
            val sapnDel = SpannableString(itemDelete?.title)
            sapnDel.setSpan(ForegroundColorSpan(Color.WHITE), 0, sapnDel.length, 0)
            itemDelete?.title = sapnDel

            val itemShare: MenuItem? = popup.menu.findItem(R.id.sub_menu_share)
            val sapnShare = SpannableString(itemShare?.title)
            sapnShare.setSpan(ForegroundColorSpan(Color.WHITE), 0, sapnShare.length, 0)
            itemShare?.title = sapnShare
            popup.setOnMenuItemClickListener(
                HistoryMenuListener(
                    activity,
                    model
                )
            )
            popup.show()
        }
    }
}
