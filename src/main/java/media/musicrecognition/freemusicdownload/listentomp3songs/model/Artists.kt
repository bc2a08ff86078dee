package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

data class Artists(
    var name: String? = null
) : Serializable
