/*
 * Same single link field again; IDArtistX is the type that refers to it.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

data class IDExternalUrlsXX(
    val spotify: String
)
