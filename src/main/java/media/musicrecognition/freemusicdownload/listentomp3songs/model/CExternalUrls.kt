/*
 * Serializable holder for an optional Spotify link, null when absent.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

data class CExternalUrls(
    var spotify: String? = null
) : Serializable
