/*
 * Wraps one non-null spotify link string; IDArtist refers to this type.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

data class IDExternalUrls(
    val spotify: String
)
