/*
 * Enum constants naming a stop or start recognition signal, kept through code shrinking.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.thirdParty.eventbus

import androidx.annotation.Keep

@Keep
enum class EventAppToService {
    STOP_RECOGNIZING_MUSIC,
    START_RECOGNIZING_MUSIC
}
