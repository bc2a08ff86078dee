/*
 * Another one-field spotify holder with the usual data class equality and copy.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

data class GExternalUrlsXXX(
    val spotify: String
): Serializable
