/*
 * Holds one track's fields in a Serializable data class.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

/**
 * Only imagesUrl and isMusicStatus are var, defaulting to empty and 0, so they can be set after
 * construction.
 */
data class GItem(
    val artists: List<GArtistX>,
    val disc_number: Int,
    val duration_ms: Int,
    val explicit: Boolean,
    val external_urls: GExternalUrlsXXX,
    val href: String,
    val id: String,
    val is_local: Boolean,
    val is_playable: Boolean,
    val name: String,
    val preview_url: String? = "",
    val track_number: Int,
    val type: String,
    val uri: String,
    var imagesUrl:String?="",
    var isMusicStatus:Int=0
): Serializable
