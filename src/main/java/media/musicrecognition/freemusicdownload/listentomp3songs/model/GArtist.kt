/*
 * Groups six non-null artist fields; the nested GExternalUrls is also Serializable, so the whole
 * object can be serialized.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

data class GArtist(
    val external_urls: GExternalUrls,
    val href: String,
    val id: String,
    val name: String,
    val type: String,
    val uri: String
): Serializable
