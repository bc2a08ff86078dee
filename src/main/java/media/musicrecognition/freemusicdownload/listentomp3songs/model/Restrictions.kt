/*
 * Holds a single reason string and, unlike most models here, is not Serializable.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

data class Restrictions(
    val reason: String
)
