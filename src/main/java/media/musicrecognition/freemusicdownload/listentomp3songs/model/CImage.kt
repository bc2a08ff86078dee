/*
 * Describes one image by its url together with its width and height.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

data class CImage(
    val height: Int,
    val url: String,
    val width: Int
)
