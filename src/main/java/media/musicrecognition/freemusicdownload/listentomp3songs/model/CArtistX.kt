/*
 * Serializable artist entry: a required external URLs object and an optional name.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

data class CArtistX(
    var external_urls: CExternalUrlsXX,
    var name: String? = null
) : Serializable
