/*
 * Wraps a list of SongListModel entries with a separate total count, serializable as a whole.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

data class SongListsData(
    val lists: List<SongListModel>,
    val total: Int
) : Serializable
