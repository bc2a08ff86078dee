package media.musicrecognition.freemusicdownload.listentomp3songs

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.image.glide.HttpClient
import media.gc.arch.base.BaseApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import standin.Samples
import standin.StandInServers

/**
 * Test helpers: the stand-in servers for this JVM, the settings that point the app at them, a
 * microphone fed with a sample, and waiting for the app's background work.
 */
object Stage {
    val servers: StandInServers by lazy {
        StandInServers.start().also {
            System.setProperty(BaseApplication.API_URL_SETTING, it.projectApiUrl())
            System.setProperty(HttpClient.SPOTIFY_URL_SETTING, it.spotifyUrl())
        }
    }

    /** Points the app at the stand-ins; call before the app starts. */
    fun setUp(): StandInServers = servers

    /** The microphone hears a tone of [hz] (0 is silence). */
    fun hear(hz: Double) {
        val pcm = Samples.tonePcm(hz, 3000)
        var position = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                val count = minOf(sizeInBytes, pcm.size - position)
                if (count <= 0) return 0
                System.arraycopy(pcm, position, audioData, offsetInBytes, count)
                position += count
                return count
            }
        })
    }

    /** Runs the main looper until [done] holds, for up to [millis]. */
    fun waitUntil(millis: Long = 15000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** The texts of the visible text views under [view], in layout order. */
    fun visibleTexts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        if (view is TextView) return listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        if (view !is ViewGroup) return emptyList()
        return (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    }
}
