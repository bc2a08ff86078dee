/*
 * Holds the spotify link string that CTrack keeps in its external_urls field.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

data class CExternalUrlsXXX(
    val spotify: String
)
