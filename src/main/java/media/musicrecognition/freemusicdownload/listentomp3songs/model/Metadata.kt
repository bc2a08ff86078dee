/*
 * Groups the optional music and humming lists with a required timestamp_utc string, and is
 * Serializable.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

data class Metadata(
    val music: List<Music>?,
    val humming: List<Humming>?,
    val timestamp_utc: String
) : Serializable
