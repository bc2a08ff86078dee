/*
 * Same single field as IDExternalUrls; IDAlbum uses this type for links.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

data class IDExternalUrlsX(
    val spotify: String
)
