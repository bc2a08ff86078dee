/*
 * Immutable holder of height, url and width that implements Serializable, so instances can go
 * through Java serialization.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

data class Image(
    val height: Int,
    val url: String,
    val width: Int
) : Serializable
