/*
 * Immutable track record built from album, artists, external ids and links, plus one mutable
 * status field.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

data class CTrack(
    val album: CAlbum,
    val artists: List<CArtistX>,
    val disc_number: Int,
    val duration_ms: Int,
    val explicit: Boolean,
    val external_ids: CExternalIds,
    val external_urls: CExternalUrlsXXX,
    val href: String,
    val id: String,
    val is_local: Boolean,
    val is_playable: Boolean,
    val name: String,
    val popularity: Int,
    val preview_url: String? = "",
    val track_number: Int,
    val type: String,
    val uri: String,
    var isMusicStatus: Int = 0
)
