/*
 * Serializable holder of one isrc string, the same shape as ExternalId.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

data class ExternalIds(
    val isrc: String
): Serializable
