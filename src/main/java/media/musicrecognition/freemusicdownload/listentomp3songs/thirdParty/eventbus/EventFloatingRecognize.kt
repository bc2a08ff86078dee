/*
 * Enum constants naming whether floating recognition is gone or visible, kept through shrinking.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.thirdParty.eventbus

import androidx.annotation.Keep

@Keep
enum class EventFloatingRecognize {
    FLOATING_RECOGNIZING_GONE,
    FLOATING_RECOGNIZING_VISIBLE
}
