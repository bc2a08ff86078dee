/*
 * Acts on one saved recognition entry picked from the history popup. Share builds a text message.
 * Delete removes the entry from persisted storage and then from the on-screen adapter. Entries are
 * matched by hisId in each list separately, and the stored list is rewritten as JSON before the
 * adapter row goes.
 */
package app.artist.pager

import android.text.TextUtils
import android.view.MenuItem
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.PopupMenu
import com.google.gson.Gson
import media.musicrecognition.freemusicdownload.listentomp3songs.R
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.ACRHistoryActivity
import media.musicrecognition.freemusicdownload.listentomp3songs.manager.UserManagers
import media.musicrecognition.freemusicdownload.listentomp3songs.model.ACRHisModel
import app.util.AppUtils
import app.settings.Analytics

class HistoryMenuListener(
    private val activity: ACRHistoryActivity,
    private val model: ACRHisModel?
) : ActionMenuView.OnMenuItemClickListener, PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.sub_menu_share -> {
                val left = activity.getString(R.string.str_hint_find_music) + " #" + activity.getString(R.string.app_name)
                val sbMid = StringBuffer()
                if (!TextUtils.isEmpty(model?.external_urls)) sbMid.append(
                    "\n\n" + model?.external_urls
                )
                if (!TextUtils.isEmpty(model?.youTobeId)) sbMid.append(
                    "\n\n" + "http://www.youtube.com/watch?v=" + model?.youTobeId
                )

                val right = model?.title.toString() + " · " + model?.artisName + sbMid
                val msg = StringBuilder()

                msg.append(left).append("\n\n").append(right)
                AppUtils.shareText(activity, msg.toString())
                Analytics.logEvent("click_history_item_share")

            }
            R.id.sub_menu_delete -> {
                val list =
                    UserManagers.loadHisList()?.toMutableList()
                var index: Int = -1
                // Scans the whole list without stopping, so with duplicate hisIds the last match
                // wins and only that one is removed.
                list?.forEachIndexed { i, music ->
                    if (music.hisId == model?.hisId) {
                        index = i
                    }
                }
                if (index >= 0) list?.removeAt(index)

                // If no list was stored, list is null and Gson writes the text null.
                val json = Gson().toJson(list)
                UserManagers.saveHisList(json)

                // falls back to the index found in the saved list
                var position: Int = index
                // The last match wins here too; a null adapter means no row is removed, although
                // storage was already rewritten.
                if (activity.hisAdapter != null && activity.hisAdapter!!.data != null) {
                    activity.hisAdapter!!.data.forEachIndexed { i, music ->
                        if (music.hisId == model?.hisId) {
                            position = i
                        }
                    }
                }
                // Removal uses the position found in the adapter; remove() refreshes the rows itself.
                if (position >= 0) activity.hisAdapter?.remove(position)
                Analytics.logEvent("click_history_item_delete")

            }
        }
        return false
    }
}
