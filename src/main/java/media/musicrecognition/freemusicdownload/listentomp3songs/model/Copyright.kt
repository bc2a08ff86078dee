package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

/**
 * Serializable works here because both fields are Strings and need no extra handling.
 */
data class Copyright(
    val text: String,
    val type: String
): Serializable
