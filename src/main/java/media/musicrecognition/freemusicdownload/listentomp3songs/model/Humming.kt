package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

/**
 * Artists and external_metadata may be null, so callers must check them.
 */
data class Humming(
    val acrid: String,
    val album: Album,
    val artists: List<Artist>?,
    val duration_ms: Int,
    val external_ids: ExternalId,
    val external_metadata: ExternalMetadata?,
    val label: String,
    val play_offset_ms: Int,
    val release_date: String,
    val result_from: Int,
    val score: Double,
    val source_from: String,
    val title: String
) : Serializable
