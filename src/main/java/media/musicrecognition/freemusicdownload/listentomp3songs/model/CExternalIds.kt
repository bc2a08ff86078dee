/*
 * Serializable holder for a track's optional ISRC code, null when absent.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

data class CExternalIds(
    var isrc: String? = null
) : Serializable
