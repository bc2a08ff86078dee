package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

data class CAlbum(
    var artists: List<CArtist>? = null,
    var images: List<CImage>? = null
) : Serializable
