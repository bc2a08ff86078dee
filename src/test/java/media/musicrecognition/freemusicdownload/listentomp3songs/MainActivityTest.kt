package media.musicrecognition.freemusicdownload.listentomp3songs

import android.view.View
import media.musicrecognition.freemusicdownload.listentomp3songs.mainFragment.RecognitionFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startsOnTheRecognitionPage() {
        val servers = Stage.setUp()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.mainContainer) is RecognitionFragment)
        for (id in intArrayOf(R.id.ivACRHis, R.id.ivSetting, R.id.ivFeedback, R.id.ivAppShare, R.id.ivComments, R.id.ivRecognize)) {
            assertTrue(activity.findViewById<View>(id).isShown)
        }
        // the info and the credential arrive, and the "fetching" overlay goes away
        assertTrue(Stage.waitUntil { activity.findViewById<View>(R.id.lineInitAcr).visibility == View.GONE })
        // each request to the project's API carries the device headers
        for (headers in servers.projectApiRequestHeaders()) {
            assertTrue(headers.keys.containsAll(listOf("Deviceno", "Langcode", "Phonemodel")))
        }
    }
}
