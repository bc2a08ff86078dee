/*
 * Handles the more-menu entries for a top track in ArtistTopFragment. miSpotify views the track's
 * external URL through an ACTION_VIEW intent, and miShare passes the same URL to
 * AppUtils.shareText. Each entry logs a tab2 analytics event, and all branches return false.
 */
package app.artist.home

import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.PopupMenu
import app.settings.Analytics
import app.util.AppUtils
import media.musicrecognition.freemusicdownload.listentomp3songs.R
import media.musicrecognition.freemusicdownload.listentomp3songs.model.CTrack

class Tab2MenuItemClickListener(private val track: CTrack, private val fragment: ArtistTopFragment) : ActionMenuView.OnMenuItemClickListener, PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(menuItem: MenuItem?) = when (menuItem?.itemId) {

        R.id.miSpotify -> {
            try {
                val intentView = Intent(Intent.ACTION_VIEW, Uri.parse(track.external_urls.spotify))
                // If starting the activity throws, for example because nothing handles the URL,
                // the exception is caught and logging still happens.
                fragment.startActivity(intentView)
            } catch (e: Exception) {

            }
            Analytics.logEvent("click_singer_home_tab2_spotify")
            false
        }
        R.id.miShare -> {
            AppUtils.shareText(fragment.mContext, track.external_urls.spotify)
            Analytics.logEvent("click_singer_home_tab2_share")
            false
        }
        else -> {
            false
        }
    }
}
