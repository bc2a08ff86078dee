package app.event.acrmusic

import android.app.Activity
import media.musicrecognition.freemusicdownload.listentomp3songs.model.ACRMusicDetailsModel

/**
 * Posted when a floating recognition ends: the details of the match, or null when nothing matched.
 */
class EventACRMusicCallback @JvmOverloads constructor(
    @JvmField val acrMusicDetailsModel: ACRMusicDetailsModel?,
    @JvmField val activity: Activity? = null
)
