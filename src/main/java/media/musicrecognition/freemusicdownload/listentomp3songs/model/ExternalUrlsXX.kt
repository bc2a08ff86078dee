/*
 * Holds a single non-null spotify string; Serializable allows Java object serialization.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

data class ExternalUrlsXX(
    val spotify: String
): Serializable
