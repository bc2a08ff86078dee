/*
 * Describes one track: album, artists, markets, ids, links and numbers such as duration_ms.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

data class SpotifyAlbumModel(
    val album: IDAlbum?,
    val artists: List<IDArtistX>?,
    val available_markets: List<String>,
    val disc_number: Int,
    val duration_ms: Int,
    val explicit: Boolean,
    val external_ids: IDExternalIds,
    val external_urls: IDExternalUrlsXXX?,
    val href: String,
    val id: String,
    val is_local: Boolean,
    val name: String?="",
    val popularity: Int,
    val preview_url: String?="",
    val track_number: Int,
    val type: String,
    val uri: String
)
