/*
 * Same single spotify string as ExternalUrls, but a separate, non-interchangeable type.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

data class ExternalUrlsX(
    val spotify: String
): Serializable
