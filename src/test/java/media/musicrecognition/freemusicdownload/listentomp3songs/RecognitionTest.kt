/*
 * Runs recognition end to end from the main page. Each test launches with the microphone granted
 * and picks mode 1 (microphone) or mode 2 (humming) in the first-run dialog, then plays a tone
 * through Stage.hear and taps a button. recognise waits for either a started details intent or the
 * no-results layout. details opens that intent in ACRDetailsActivity and puts the shown texts and
 * the serialized model's fields into one list. song builds the expected list from the Spotify base
 * URL of Stage.servers, so each result is checked with a single assertEquals. Each tone gives a
 * fixed outcome: 440 Hz matches in both modes and 1500 Hz matches nothing.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs

import android.Manifest
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.settings.AppSettings
import com.makeramen.roundedimageview.RoundedDrawable
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.ACRDetailsActivity
import media.musicrecognition.freemusicdownload.listentomp3songs.mainFragment.RecognitionFragment
import media.musicrecognition.freemusicdownload.listentomp3songs.model.ACRMusicDetailsModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Recognition from the app's start: music, humming, no result, retry, stop and the mode switch. */
@RunWith(RobolectricTestRunner::class)
class RecognitionTest {
    private lateinit var activity: MainActivity

    /** Launches the app with the microphone granted and picks [mode] in the first-run mode dialog. */
    private fun start(mode: Int) {
        activity = Stage.launch(Manifest.permission.RECORD_AUDIO).get()
        tap(R.id.ivRecognize)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.mainContainer) as RecognitionFragment
        val dialog = fragment.childFragmentManager.findFragmentByTag("dialog_select_model")!!.requireView()
        dialog.findViewById<View>(if (mode == 1) R.id.reModeSelect1 else R.id.reModeSelect2).performClick()
        dialog.findViewById<View>(R.id.tvConfirm).performClick()
        // The condition never holds, so this just lets 200 ms pass for the mode choice to settle
        // before it is checked.
        Stage.waitUntil(200) { false }
        assertEquals(mode, AppSettings.getCurrentMode())
    }

    private fun view(id: Int): View = activity.findViewById(id)

    private fun tap(id: Int) = Stage.tap(activity, id, 100)

    /** Plays a tone of [hz] to the microphone, taps [id] and waits for the details screen or the no-results layout. */
    private fun recognise(hz: Double, id: Int = R.id.ivRecognize): Intent? {
        Stage.hear(hz)
        tap(id)
        var next: Intent? = null
        // Polls until an activity is started or the no-results layout shows; next keeps the last
        // polled intent, so the result is null when nothing matched.
        Stage.waitUntil { next = shadowOf(activity).nextStartedActivity; next != null || view(R.id.rlNoResultsLayout).isShown }
        return next
    }

    /** Title and artist shown on the details screen, the model's cover and preview URLs and Spotify id, and whether the player shows. */
    private fun details(hz: Double): List<Any?> {
        val intent = recognise(hz)!!
        val model = intent.getSerializableExtra("music_model") as ACRMusicDetailsModel
        val screen = Stage.open(ACRDetailsActivity::class.java, intent)
        return listOf(screen.findViewById<TextView>(R.id.tvMusicName).text.toString(),
            screen.findViewById<TextView>(R.id.tvMusicAuthor).text.toString(), model.url, model.preview_url, model.spotifyId,
            screen.findViewById<View>(R.id.rvPlayPauseLayout).isShown)
    }

    /**
     * spotifyId defaults to the track id; a blank string is expected where a match carries no
     * Spotify id and the track was looked up by ISRC. The final true expects the player row to
     * show.
     */
    private fun song(title: String, artist: String, album: String, track: String, spotifyId: String = track): List<Any?> {
        val spotify = Stage.servers.spotifyUrl()
        return listOf(title, artist, "$spotify/images/$album.png", "$spotify/previews/$track.mp3", spotifyId, true)
    }

    private val harbor = song("Harbor Lights", "Mara Quinlan", "fJBd0Kh8oOOL8dKLzdocJ2", "isAjIhKtJ0RlgLKOmxgJTe")

    @Test
    fun musicModeLooksUpByTrackIdOrByIsrc() {
        start(1)
        assertEquals(harbor, details(440.0))
        // no Spotify id in the match: looked up by ISRC
        assertEquals(song("Paper Kites in June", "Elias Brandt", "G8NPRVdD53X83RZJzzzzgE", "OzdmenCkhvMdgaKjIg8xNb", ""), details(990.0))
    }

    @Test
    fun hummingModeUsesTheHummingKeys() {
        start(2)
        // In humming mode 660 Hz returns its own song, while 440 Hz still gives the same match as
        // music mode.
        assertEquals(song("Neon Parade", "The Velvet Orbit", "8rESQedUStPKR0CsTy4Qwb", "8DwkNhFdnXsiVpzz63FfkC"), details(660.0))
        assertEquals(harbor, details(440.0))
    }

    @Test
    fun unknownSampleRetryAndStop() {
        start(1)
        // An unmatched tone starts nothing and shows the retry button; retrying with a matching
        // tone opens the details and hides the no-results layout.
        assertNull(recognise(1500.0))
        assertTrue(view(R.id.tvRetry).isShown)
        assertEquals(harbor[0], (recognise(440.0, R.id.tvRetry)!!.getSerializableExtra("music_model") as ACRMusicDetailsModel).title)
        assertFalse(view(R.id.rlNoResultsLayout).isShown)

        // a slow microphone keeps the recognition running; a second tap, then stop
        Stage.slowMicrophone()
        tap(R.id.ivRecognize)
        // A second tap while recognition is running does not end the session; the stop button
        // stays shown until it is tapped.
        tap(R.id.ivRecognize)
        assertTrue(view(R.id.ivStopRec).isShown)
        tap(R.id.ivStopRec)
        assertFalse(view(R.id.ivStopRec).isShown)
        // Waits for each live thread of that class to end and then 500 ms more, so a late result
        // would have surfaced before the test asserts that nothing was started.
        Thread.getAllStackTraces().keys.filterIsInstance<c.a.a.m.a>().forEach { it.join(15000) }
        Stage.waitUntil(500) { false }
        assertFalse(view(R.id.rlNoResultsLayout).isShown)
        assertNull(shadowOf(activity).nextStartedActivity)
        // the session ended, so a new one starts
        assertTrue(recognise(660.0) != null)
    }

    @Test
    fun modeSwitchTogglesModeAndIcon() {
        start(1)
        // Reads the resource id that the button's bitmap was decoded from, through the
        // RoundedDrawable wrapper.
        val icon = { shadowOf(((view(R.id.ivRecognize) as ImageView).drawable as RoundedDrawable).sourceBitmap).createdFromResId }
        assertEquals(R.drawable.ic_recognize_mic, icon())
        // Dispatches a down event and then the given final action to the mode switch at (1, 1).
        val press = { last: Int ->
            for (action in intArrayOf(MotionEvent.ACTION_DOWN, last)) {
                view(R.id.ivSwitchingMode).dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 1f, 1f, 0))
            }
        }
        // Starting in mode 1, each completed press flips to the other mode: first to 2 with the
        // humming image, then back to 1 with the microphone.
        for ((mode, drawable) in listOf(2 to R.drawable.img_hum_recognition, 1 to R.drawable.ic_recognize_mic)) {
            press(MotionEvent.ACTION_UP)
            assertEquals(mode, AppSettings.getCurrentMode())
            assertEquals(drawable, icon())
        }
        // a press that is cancelled, as when the parent takes the gesture over, is no tap
        press(MotionEvent.ACTION_CANCEL)
        assertEquals(1, AppSettings.getCurrentMode())
    }
}
