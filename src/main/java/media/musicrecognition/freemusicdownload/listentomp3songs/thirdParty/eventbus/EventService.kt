/*
 * Enum constants naming floating windows started or closed, kept through code shrinking.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.thirdParty.eventbus

import androidx.annotation.Keep

@Keep
enum class EventService {
    STARTED_FLOATING_WINDOWS,
    CLOSE_FLOATING_WINDOWS
}
