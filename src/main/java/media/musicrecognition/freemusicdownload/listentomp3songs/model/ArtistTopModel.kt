package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

data class ArtistTopModel(
    var tracks: List<CTrack>? = null
) : Serializable
