/*
 * Carries a result code, a message and a version string, and is Serializable.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

data class Status(
    val code: Int,
    val msg: String,
    val version: String
): Serializable
