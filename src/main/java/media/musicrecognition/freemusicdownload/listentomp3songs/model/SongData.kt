/*
 * Wraps a list of SongsModel entries with a separate total count; serializing it needs SongsModel
 * to be Serializable.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

data class SongData(
    val lists: List<SongsModel>,
    val total: Int
) : Serializable
