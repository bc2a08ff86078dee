/*
 * Describes one track entry: its album, artists, identifiers, links, numbering and timing. It is
 * Serializable, so the model objects it holds must also be serializable for writing it to succeed.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

/**
 * album, artists, external_urls and preview_url may be null; every other field is non-null.
 */
data class Item(
    val album: Album?,
    val artists: List<ArtistX>?,
    val available_markets: List<String>,
    val disc_number: Int,
    val duration_ms: Int,
    val explicit: Boolean,
    val external_ids: ExternalIds,
    val external_urls: ExternalUrlsXXX?,
    val href: String,
    val id: String,
    val is_local: Boolean,
    val name: String,
    val popularity: Int,
    val preview_url: String? = "",
    val track_number: Int,
    val type: String,
    val uri: String
) : Serializable
