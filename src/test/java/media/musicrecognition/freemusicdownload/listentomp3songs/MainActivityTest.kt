/*
 * Checks how the main activity starts while the project's API fails. The init overlay first hides
 * Try again and, after at least 2 s, shows the failure text with the button. The recognition page
 * then sits in mainContainer with every top button visible. Try again sends at least two more
 * requests to the recorded server, and every request seen so far must carry the device headers.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs

import android.view.View
import android.widget.TextView
import media.musicrecognition.freemusicdownload.listentomp3songs.mainFragment.RecognitionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startsOnTheRecognitionPage() {
        // Stage.setUp returns the servers whose recorded request headers are counted before and
        // after Try again.
        val servers = Stage.setUp()
        // the project's API is down at start
        val started = System.currentTimeMillis()
        val activity = Stage.apiDown {
            Robolectric.buildActivity(MainActivity::class.java).setup().get().also { activity ->
                assertFalse(activity.findViewById<View>(R.id.tvTryAgain).isShown)
                // after 2 s the "failed" text and Try again show
                assertTrue(Stage.waitUntil { activity.findViewById<View>(R.id.tvTryAgain).isShown })
                assertTrue(System.currentTimeMillis() - started >= 2000)
                assertEquals(activity.getString(R.string.fetch_info_failed), activity.findViewById<TextView>(R.id.tvInitTitle).text.toString())
            }
        }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.mainContainer) is RecognitionFragment)
        for (id in intArrayOf(R.id.ivACRHis, R.id.ivSetting, R.id.ivFeedback, R.id.ivAppShare, R.id.ivComments, R.id.ivRecognize)) {
            assertTrue(activity.findViewById<View>(id).isShown)
        }
        // Try again fetches the info and the credential, and the "fetching" overlay goes away
        val before = servers.projectApiRequestHeaders().size
        activity.findViewById<View>(R.id.tvTryAgain).performClick()
        Stage.ready(activity)
        assertTrue(servers.projectApiRequestHeaders().size >= before + 2)
        // each request to the project's API carries the device headers
        for (headers in servers.projectApiRequestHeaders()) {
            // Checks only that the header names are present, not their values.
            assertTrue(headers.keys.containsAll(listOf("Deviceno", "Langcode", "Phonemodel")))
        }
    }
}
