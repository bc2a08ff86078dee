/*
 * Holds one non-null spotify string; GArtist nests this type as external_urls.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

data class GExternalUrls(
    val spotify: String
): Serializable
