/*
 * Wraps a list of SingerModel entries with a separate total count, serializable as a whole.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

data class SingerData(
    val lists: List<SingerModel>,
    val total: Int
) : Serializable
