/*
 * Immutable track record with title, label, release date, score and millisecond timing offsets;
 * artists, external_ids and external_metadata may be null.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

/**
 * Java serialization writes album, artists, external_ids and external_metadata too, so their types
 * must be Serializable or writing throws at runtime.
 */
data class Music(
    val acrid: String,
    val album: Albums,
    val artists: List<Artists>?,
    val db_begin_time_offset_ms: Int,
    val db_end_time_offset_ms: Int,
    val duration_ms: Int,
    val external_ids: ExternalId?,
    val external_metadata: ExternalMetadata?,
    val label: String,
    val play_offset_ms: Int,
    val release_date: String,
    val result_from: Int,
    val sample_begin_time_offset_ms: Int,
    val sample_end_time_offset_ms: Int,
    val score: Int,
    val title: String,
) : Serializable
