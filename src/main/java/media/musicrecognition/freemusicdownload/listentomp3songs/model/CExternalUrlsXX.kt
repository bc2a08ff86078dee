/*
 * Data class holding one non-null spotify link string; equality compares that string.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

data class CExternalUrlsXX(
    val spotify: String
)
