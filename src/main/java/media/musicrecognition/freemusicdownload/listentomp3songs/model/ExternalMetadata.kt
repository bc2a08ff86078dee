/*
 * Serializable holder of optional spotify and youtube entries; either may be null.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

data class ExternalMetadata(
    val spotify: Spotify?,
    val youtube: Youtube?
): Serializable
