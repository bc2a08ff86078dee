/*
 * A serializable recognition result holding the cost time, metadata, a result type and a status.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

data class ACRModel(
    val cost_time: Double,
    val metadata: Metadata,
    val result_type: Int,
    val status: Status
):Serializable
