/*
 * Holds one album record as immutable values with nested artist, image and link records.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

/**
 * Only id and images may be null; omitting id gives empty text.
 */
data class IDAlbum(
    val album_type: String,
    val artists: List<IDArtist>,
    val available_markets: List<String>,
    val external_urls: IDExternalUrlsX,
    val href: String,
    val id: String? = "",
    val images: List<IDImage>?,
    val name: String,
    val release_date: String,
    val release_date_precision: String,
    val restrictions: Restrictions,
    val total_tracks: Int,
    val type: String,
    val uri: String
)
