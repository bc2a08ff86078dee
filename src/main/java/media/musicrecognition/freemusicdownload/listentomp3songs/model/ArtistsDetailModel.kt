package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

data class ArtistsDetailModel(
    var images: List<Images>? = null
) : Serializable
