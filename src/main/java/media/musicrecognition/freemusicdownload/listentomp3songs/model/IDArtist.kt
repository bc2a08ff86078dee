/*
 * Holds one artist record, whose links come as an IDExternalUrls value.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

data class IDArtist(
    val external_urls: IDExternalUrls,
    val href: String,
    val id: String,
    val name: String,
    val type: String,
    val uri: String
)
