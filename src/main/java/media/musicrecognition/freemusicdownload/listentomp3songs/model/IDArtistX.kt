/*
 * Same artist fields as IDArtist, but its links use IDExternalUrlsXX instead.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

data class IDArtistX(
    val external_urls: IDExternalUrlsXX,
    val href: String,
    val id: String,
    val name: String,
    val type: String,
    val uri: String
)
