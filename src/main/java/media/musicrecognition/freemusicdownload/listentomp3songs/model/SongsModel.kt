/*
 * Holds one song record as immutable values: song and singer ids plus text for audio, image,
 * source and tags, all non-null; Serializable allows Java serialization.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

data class SongsModel(
    val audio: String,
    val audiodownload: String,
    val image: String,
    val name: String,
    val singer_id: Int,
    val singer_name: String,
    val song_id: Int,
    val source_header_referer: String,
    val source_name: String,
    val status_text: String,
    val tagids: String,
    val tagids_text: String
): Serializable
