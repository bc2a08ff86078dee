/*
 * Mirrors GArtist field for field but nests GExternalUrlsXX instead of GExternalUrls, so the two
 * types cannot be swapped for each other.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

data class GArtistX(
    val external_urls: GExternalUrlsXX,
    val href: String,
    val id: String,
    val name: String,
    val type: String,
    val uri: String
): Serializable
