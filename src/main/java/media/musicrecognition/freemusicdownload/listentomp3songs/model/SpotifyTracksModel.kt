/*
 * Wraps a single non-null Tracks value in the tracks field.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

data class SpotifyTracksModel(
    val tracks: Tracks
)
