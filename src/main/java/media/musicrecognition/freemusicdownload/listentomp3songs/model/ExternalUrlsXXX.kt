/*
 * Same shape as ExternalUrlsXX, one non-null spotify string, but a distinct type.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

data class ExternalUrlsXXX(
    val spotify: String
): Serializable
