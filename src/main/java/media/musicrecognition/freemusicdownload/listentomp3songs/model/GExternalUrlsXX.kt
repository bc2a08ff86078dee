/*
 * Holds one non-null spotify string; GArtistX nests this type as external_urls.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

data class GExternalUrlsXX(
    val spotify: String
): Serializable
