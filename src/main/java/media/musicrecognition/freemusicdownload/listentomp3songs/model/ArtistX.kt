package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

data class ArtistX(
    var id: String? = null,
    var name: String? = null
) : Serializable
