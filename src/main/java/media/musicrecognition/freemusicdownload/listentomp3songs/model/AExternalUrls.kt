/*
 * A serializable holder of a single external link string named spotify.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

data class AExternalUrls(
    val spotify: String
):Serializable
