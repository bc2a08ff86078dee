/*
 * Describes an image by its url plus Int height and width, all non-null.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

data class GImage(
    val height: Int,
    val url: String,
    val width: Int
): Serializable
