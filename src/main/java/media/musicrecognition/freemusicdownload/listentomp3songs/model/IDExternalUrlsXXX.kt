/*
 * Unlike the other link wrappers, spotify here may be null and defaults to empty text.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

data class IDExternalUrlsXXX(
    val spotify: String? = ""
)
