/*
 * Same shape as GExternalUrls, but data class equality never matches across the two types.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

data class GExternalUrlsX(
    val spotify: String
): Serializable
