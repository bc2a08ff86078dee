/*
 * Groups an album, its list of artists and a track into one Serializable value.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

data class Spotify(
    val album: AlbumX,
    val artists: List<ArtistXs>,
    val track: Track
): Serializable
