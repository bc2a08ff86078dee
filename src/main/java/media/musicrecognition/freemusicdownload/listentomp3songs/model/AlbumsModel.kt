package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

data class AlbumsModel(
    var album_type: String? = null,
    var artists: List<GArtist>? = null,
    var copyrights: List<Copyright>? = null,
    var external_urls: GExternalUrlsX? = null,
    var images: List<GImage>? = null,
    var name: String? = null,
    var tracks: GTracks? = null
) : Serializable
