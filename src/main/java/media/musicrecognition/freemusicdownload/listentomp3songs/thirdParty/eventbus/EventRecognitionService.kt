/*
 * A single enum constant naming a start recognition signal, kept through code shrinking.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.thirdParty.eventbus

import androidx.annotation.Keep

@Keep
enum class EventRecognitionService {
    START_RECOGNIZING_MUSIC
}
