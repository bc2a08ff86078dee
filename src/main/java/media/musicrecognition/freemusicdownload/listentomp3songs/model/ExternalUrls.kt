/*
 * Serializable record carrying one non-null spotify link string for an item.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

data class ExternalUrls(
    val spotify: String
): Serializable
