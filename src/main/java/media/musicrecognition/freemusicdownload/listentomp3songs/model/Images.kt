/*
 * Carries the same three fields as Image, but as a separate Serializable type with its own
 * equality.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

data class Images(
    val height: Int,
    val url: String,
    val width: Int
) : Serializable
