/*
 * Handles the two entries of an album track's more menu. miSpotify opens the track's external URL
 * in an ACTION_VIEW intent, and miShare shares that URL as text through AppUtils. Each entry logs
 * its own analytics event, and every branch returns false, unknown ids included.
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
import media.musicrecognition.freemusicdownload.listentomp3songs.model.GItem

class Tab1MenuItemClickListener(private val item: GItem, private val fragment: ArtistTab1Fragment) : ActionMenuView.OnMenuItemClickListener, PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(menuItem: MenuItem?) = when (menuItem?.itemId) {

        R.id.miSpotify -> {
            try {
                val intentView = Intent(Intent.ACTION_VIEW, Uri.parse(item.external_urls.spotify))
                // Any exception here, such as no activity able to handle the URL, is caught, and
                // the analytics event below is still logged.
                fragment.startActivity(intentView)
            } catch (e: Exception) {

            }
            Analytics.logEvent("click_singer_home_tab1_spotify")
            false
        }
        R.id.miShare -> {
            AppUtils.shareText(fragment.mContext, item.external_urls.spotify)
            Analytics.logEvent("click_singer_home_tab1_share")
            false
        }
        else -> {
            false
        }
    }
}
