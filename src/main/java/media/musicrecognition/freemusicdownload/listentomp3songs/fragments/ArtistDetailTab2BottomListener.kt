/*
 * Opens the Spotify link of the first artist on the first track's album when the bottom TextView
 * is tapped, then logs a click event.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.fragments

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import app.artist.home.ArtistTopFragment
import app.settings.Analytics
import media.musicrecognition.freemusicdownload.listentomp3songs.model.CArtist
import media.musicrecognition.freemusicdownload.listentomp3songs.model.CTrack

class ArtistDetailTab2BottomListener(models: List<CTrack>, fragment: ArtistTopFragment) : Function1<TextView, Unit> {
    private val models: List<CTrack> = models
    private val fragment: ArtistTopFragment = fragment

    override fun invoke(view: TextView) {
        try {
            // An empty list, a null album or artist list, or the cast of a null value throws; the
            // catch swallows it and only the event is logged.
            val artist = models[0].album?.artists?.get(0) as CArtist
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(artist.external_urls?.spotify))
            fragment.startActivity(intent)
        }catch (e:Exception){}
        Analytics.logEvent("click_singer_home_tab2_spotify")
    }
}
