/*
 * Serializable wrapper around a single isrc identifier string for one item.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

data class ExternalId(
    val isrc: String
): Serializable
