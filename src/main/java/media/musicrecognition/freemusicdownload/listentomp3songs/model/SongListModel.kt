/*
 * Song list entry carrying its own integer song_list_id, the id and name of its category, and an
 * image string.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

data class SongListModel(
    val category_id: Int,
    val category_name: String,
    val image: String,
    val name: String,
    val song_list_id: Int
) : Serializable
