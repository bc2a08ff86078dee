/*
 * Holds one page of GItem tracks with paging counts; next and previous are typed Any.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

data class GTracks(
    val href: String,
    val items: List<GItem>,
    val limit: Int,
    val next: Any,
    val offset: Int,
    val previous: Any,
    val total: Int
):Serializable
