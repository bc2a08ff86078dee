/*
 * Holds one test harness shared by every test in the JVM. It starts the servers lazily and writes
 * their URLs into system properties before the app starts. launch resets state that survives
 * between tests. Microphone sources are swapped into Robolectric's ShadowAudioRecord. All waiting
 * goes through waitUntil, which idles the main looper between checks so work that background
 * threads post gets to run. Tests call launch, or setUp before building an activity themselves,
 * then hear, tap and started in that order.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.image.glide.HttpClient
import app.image.glide.PreferenceHelper
import app.util.state.StartedActivityCounter
import media.gc.arch.base.BaseApplication
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAudioRecord
import standin.Samples
import standin.StandInServers
import java.net.ServerSocket

/**
 * Test helpers: the stand-in servers for this JVM, the settings that point the app at them, a
 * microphone fed with a sample, waiting for the app's background work, launching it, taps and
 * started activities.
 */
object Stage {
    /**
     * Declared in an object, so the servers start once per JVM and the two properties are written
     * only on this first access; later tests reuse both.
     */
    val servers: StandInServers by lazy {
        StandInServers.start().also {
            System.setProperty(BaseApplication.API_URL_SETTING, it.projectApiUrl())
            System.setProperty(HttpClient.SPOTIFY_URL_SETTING, it.spotifyUrl())
        }
    }

    /** Points the app at the stand-ins; call before the app starts. */
    fun setUp(): StandInServers = servers

    /** Runs [block] with the project's API down (a closed port), then points the app back at the stand-in. */
    fun <T> apiDown(block: () -> T): T {
        // Makes sure the servers exist first, so the finally block has a URL to restore.
        setUp()
        // ServerSocket(0) binds a free port and use closes it again. The URL then points at a port
        // nothing listens on, so API requests fail to connect.
        System.setProperty(BaseApplication.API_URL_SETTING, "http://127.0.0.1:" + ServerSocket(0).use { it.localPort })
        try {
            return block()
        } finally {
            // Runs even when block throws, so later code sees the working API URL again.
            System.setProperty(BaseApplication.API_URL_SETTING, servers.projectApiUrl())
        }
    }

    /**
     * Launches MainActivity on fresh state: the stand-ins, a new EventBus and preferences helper and
     * no started activity (the JVM keeps subscribers, preferences and the count of earlier tests'
     * apps) and the [grant]ed permissions;
     * then, if [wait], waits for the start-up overlay to go.
     */
    fun launch(vararg grant: String, wait: Boolean = true): ActivityController<MainActivity> {
        // Must run before buildActivity, because the properties have to be set before the app
        // starts.
        setUp()
        // Clears EventBus's static default instance by reflection, so the next
        // EventBus.getDefault() builds a new bus with no old subscribers.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        PreferenceHelper.instances.clear()
        StartedActivityCounter.getInstance().startedCount = 0
        // Granted before the activity is built, so its creation already sees the permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*grant)
        // setup() drives the activity through create, start and resume. With wait set to false,
        // the caller must check the overlay itself.
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { if (wait) ready(it.get()) }
    }

    /** Waits for the start-up overlay, shown while the info and the credential are fetched, to go. */
    fun ready(a: Activity) = assertTrue(waitUntil { a.findViewById<View>(R.id.lineInitAcr).visibility == View.GONE })

    /** Taps [id] under [root] past the click debounce (500 ms), then runs the main looper for [settle] ms. */
    fun tap(root: View, id: Int, settle: Long = 300) {
        // Sleeping 550 ms before each click keeps any two taps made here at least 550 ms apart,
        // beyond the 500 ms debounce.
        Thread.sleep(550)
        root.findViewById<View>(id).performClick()
        // A condition that never holds makes waitUntil idle the looper for the whole settle time.
        // With settle 0 the loop never runs and the looper is not idled.
        waitUntil(settle) { false }
    }

    fun tap(root: Activity, id: Int, settle: Long = 300) = tap(root.window.decorView, id, settle)

    /** The next intent [from] starts, waiting up to [millis] for it. */
    fun started(from: Activity, millis: Long = 15000): Intent {
        var intent: Intent? = null
        // nextStartedActivity removes what it returns, so the intent is captured inside the poll
        // instead of read again afterwards. The assert fails when none comes within millis.
        assertTrue(waitUntil(millis) { shadowOf(from).nextStartedActivity?.also { intent = it } != null })
        return intent!!
    }

    /** Builds and sets up the [type] activity that [intent] starts. */
    fun <T : Activity> open(type: Class<T>, intent: Intent?): T = Robolectric.buildActivity(type, intent).setup().get()

    /** The microphone hears a tone of [hz] (0 is silence). */
    fun hear(hz: Double) {
        val pcm = Samples.tonePcm(hz, 3000)
        // position lives across reads, so successive reads hand out consecutive slices of the
        // tone.
        var position = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                // For example, with 100 bytes left and a 3200-byte request, one read returns 100
                // and the next returns 0.
                val count = minOf(sizeInBytes, pcm.size - position)
                // Once the tone is used up every read returns 0. The recorder in c.a.a.g.a counts
                // that as a failed read, and three in a row end its recording.
                if (count <= 0) return 0
                System.arraycopy(pcm, position, audioData, offsetInBytes, count)
                position += count
                return count
            }
        })
    }

    /** The microphone hears nothing, slowly (200 ms a read), so a recognition keeps running until stopped. */
    fun slowMicrophone() = ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
        override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
            Thread.sleep(200)
            // Reports a full read without writing anything, so the buffer keeps its zeros. No read
            // ever fails, so the recorder's loop ends only by length or interruption.
            return sizeInBytes
        }
    })

    /** Runs the main looper until [done] holds, for up to [millis]. */
    fun waitUntil(millis: Long = 15000, done: () -> Boolean): Boolean {
        // The deadline uses the wall clock. done is checked after each idle, so tasks already
        // posted run before the first check.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            // Runs every task queued on the main looper, including those posted from background
            // threads since the last pass.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            // Gives background threads time to post more work before the next pass.
            Thread.sleep(20)
        }
        // Callers wrap the result in assertTrue wherever a timeout must fail the test.
        return false
    }

    /** The texts of the visible text views under [view], in layout order. */
    fun visibleTexts(view: View): List<String> {
        // isShown is false when the view is not attached, or when it or any ancestor is not
        // visible.
        if (!view.isShown) return emptyList()
        // Subclasses of TextView, such as buttons, count too; null or blank texts are dropped.
        if (view is TextView) return listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        if (view !is ViewGroup) return emptyList()
        // Walks children in index order, so texts come out in view-tree order.
        return (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    }
}
