/*
 * Opens the fragment's albumsModel Spotify link in an external viewer when the bottom TextView is
 * tapped, then logs a click event.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.fragments

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import app.artist.home.ArtistTab1Fragment
import app.settings.Analytics

class ArtistDetailTab1BottomListener(fragment: ArtistTab1Fragment) : Function1<TextView, Unit> {
    private val fragment: ArtistTab1Fragment = fragment

    override fun invoke(view: TextView) {
        // Any failure is swallowed, so the click event is logged even when nothing opened.
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(fragment.albumsModel?.external_urls?.spotify))
            fragment.startActivity(intent)
        }catch (e:Exception){}
        Analytics.logEvent("click_singer_home_tab1_spotify")
    }
}
