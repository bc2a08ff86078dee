/*
 * Handles row taps in ArtistTopFragment's top-track list, where rows are CTrack. The more button
 * opens a popup menu routed to Tab2MenuItemClickListener, and the play button toggles or switches
 * the preview. The player, adapter and playingId live on the fragment and are replaced here.
 * Releasing goes through the fragment's releasePlayer, and the activity is asked to refreshTab(1)
 * before any playback change.
 */
package app.artist.home

import android.graphics.Color
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import app.image.glide.ConnectionLevel
import app.player.AudioPlayer
import app.settings.Analytics
import com.chad.library.adapter.base.BaseQuickAdapter
import media.musicrecognition.freemusicdownload.listentomp3songs.R
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.ArtistDetailActivity
import media.musicrecognition.freemusicdownload.listentomp3songs.fragments.ArtistDetailTab2ItemListener
import media.musicrecognition.freemusicdownload.listentomp3songs.model.CTrack

class ArtistTab2ChildClickListener(private val fragment: ArtistTopFragment) : BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Rows are read by position from the adapter and must be CTrack.
        val item = adapter.data[position] as CTrack
        when (view.id) {
            R.id.ivMore -> {
                val popupMenu = PopupMenu(fragment.mContext, view, 0, 0, R.style.CustomPopupTheme)
                val menuInflater = popupMenu.menuInflater
                menuInflater.inflate(R.menu.more_menu, popupMenu.menu)
                val menuItem1 = popupMenu.menu.findItem(R.id.miSpotify)
                val itemTitle1 = SpannableString(menuItem1?.title)
                itemTitle1.setSpan(ForegroundColorSpan(Color.WHITE), 0, itemTitle1.length, 0)
                menuItem1?.title = itemTitle1
                val menuItem2 = popupMenu.menu.findItem(R.id.miShare)
                val itemTitle2 = SpannableString(menuItem2?.title)
                itemTitle2.setSpan(ForegroundColorSpan(Color.WHITE), 0, itemTitle2.length, 0)
                // Each of the two menu titles gets a white span from 0 to its length before the
                // menu is shown.
                menuItem2?.title = itemTitle2
                popupMenu.setOnMenuItemClickListener(Tab2MenuItemClickListener(item, fragment))
                popupMenu.show()
                Analytics.logEvent("click_singer_home_tab2_item_more")
            }

            R.id.cdPlay -> {
                // An empty or null preview URL ends the tap with no state change and no analytics
                // event.
                if (TextUtils.isEmpty(item.preview_url))
                    return
                val level = ConnectionLevel.getLevel(fragment.mContext)
                // No connection: a toast is shown and nothing plays.
                if (level == ConnectionLevel.NONE) {
                    Toast.makeText(fragment.mContext, fragment.mContext.getString(R.string.check_internet_connection), Toast.LENGTH_SHORT).show()
                    return
                }
                (fragment.activity as ArtistDetailActivity?)?.refreshTab(1)
                try {
                    // The player is read once into a local before any release, so the branch is
                    // chosen from the player present at tap time.
                    val player = fragment.player
                    if (player?.state == 6) {
                        // A second tap on the current track in state 6 sets its row back to 0 and
                        // returns early, skipping the playingId update and the analytics event.
                        if (item.id == fragment.playingId) {
                            fragment.adapter?.setMusicStatusById(item.id, 0)
                            fragment.releasePlayer()
                            fragment.player?.state = 0
                            return
                        }
                        // A different track tapped in state 6 first clears the previous track's
                        // row to 0, then gets a new player.
                        fragment.adapter?.setMusicStatusById(fragment.playingId, 0)
                        fragment.releasePlayer()
                        fragment.player = AudioPlayer(fragment.mContext)
                        fragment.player?.loadSource(item.preview_url)
                    } else {
                        // In any other state, whatever player exists is released and a fresh one
                        // is built for this preview.
                        fragment.releasePlayer()
                        fragment.player = AudioPlayer(fragment.mContext)
                        fragment.player?.loadSource(item.preview_url)
                    }
                    // Status 10 is set right after loadSource. ArtistDetailTab2ItemListener then
                    // receives this player's later state changes for the item.
                    fragment.adapter?.setMusicStatusById(item.id, 10)
                    fragment.player?.setStateCallback(ArtistDetailTab2ItemListener(fragment, item))
                } catch (e: Exception) {
                    // A player that fails to load leaves no row marked as loading or playing.
                    fragment.adapter?.setMusicStatusById(item.id, 0)
                }
                // playingId holds the id of the track last started. It is set even when the try
                // block threw.
                fragment.playingId = item.id
                Analytics.logEvent("click_singer_home_tab2_item_play")
            }
        }
    }
}
