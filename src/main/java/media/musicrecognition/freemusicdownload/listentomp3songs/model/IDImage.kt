/*
 * Holds an image's height and width as integers alongside its url string.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

data class IDImage(
    val height: Int,
    val url: String,
    val width: Int
)
