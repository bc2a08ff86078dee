/*
 * Wraps one isrc string for a record; the value cannot be null.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

data class IDExternalIds(
    val isrc: String
)
