package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

data class Albums(
    var name: String? = null
) : Serializable
