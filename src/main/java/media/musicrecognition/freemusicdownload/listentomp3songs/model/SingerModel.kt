/*
 * Singer entry with an image string, a name and an integer singer_id, serializable as one value.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

data class SingerModel(
    val image: String,
    val name: String,
    val singer_id: Int
) : Serializable
