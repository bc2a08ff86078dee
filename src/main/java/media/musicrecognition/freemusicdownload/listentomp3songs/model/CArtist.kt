package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

data class CArtist(
    var external_urls: CExternalUrls? = null
) : Serializable
