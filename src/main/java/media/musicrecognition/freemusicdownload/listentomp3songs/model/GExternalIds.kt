/*
 * Wraps one non-null upc string in a serializable data class.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

data class GExternalIds(
    val upc: String
): Serializable
