/*
 * Pairs an href typed Any, so non-null but untyped, with an Int total.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

data class Followers(
    val href: Any,
    val total: Int
): Serializable
