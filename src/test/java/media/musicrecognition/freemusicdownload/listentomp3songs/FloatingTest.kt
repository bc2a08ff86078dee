/*
 * Robolectric tests for the floating recognition bubble, its settings screen, its notification and
 * the main page's tip. Tests launch MainActivity with the manifest's normal permissions and follow
 * the started SettingActivity intent. Robolectric records a started service rather than running
 * it, so the tests build and start MusicRecognitionServices from the service intent that screen
 * sends. That one ServiceController is kept in a field, reused across settings visits and
 * destroyed after each test. bubbleOn grants the microphone and overlay permission, switches the
 * bubble on and backgrounds every screen, so the service's floatingView is left as the thing under
 * test. Touch, dialog and looper helpers then drive its drag, tap, result dialogs and
 * notification.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs

import android.Manifest
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import org.robolectric.RuntimeEnvironment
import app.settings.AppSettings
import app.util.AppUtils
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.ACRDetailsActivity
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.SettingActivity
import media.musicrecognition.freemusicdownload.listentomp3songs.services.MusicRecognitionServices
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings

/** Floating recognition: the settings screen, the bubble service, its notification and the main page's tip. */
@RunWith(RobolectricTestRunner::class)
class FloatingTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var main: ActivityController<MainActivity>
    /**
     * Null until openSettings first builds the service; a test that destroys it itself resets this
     * to null so stop() does not destroy it twice.
     */
    private var service: ServiceController<MusicRecognitionServices>? = null

    @After
    fun stop() {
        service?.destroy()
    }

    private fun launch(): MainActivity {
        // normal permissions are granted at install when the manifest declares them
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!
        // RECORD_AUDIO is left out because it is a runtime permission that each test grants or
        // denies on purpose; the !! assumes the manifest declares at least one permission.
        main = Stage.launch(*declared.filter { it != Manifest.permission.RECORD_AUDIO }.toTypedArray())
        return main.get()
    }

    /**
     * Pops started intents off the application's queue until one matches, discarding those before
     * it. When the queue runs dry, nextStartedActivity returns null, the sequence ends and first
     * throws NoSuchElementException.
     */
    private fun nextStarted(match: (Intent) -> Boolean): Intent =
        generateSequence { shadowOf(app).nextStartedActivity }.first(match)

    /** Follows the settings intent; the screen starts the service, which runs here. */
    private fun openSettings(): ActivityController<SettingActivity> {
        val settings = Robolectric.buildActivity(SettingActivity::class.java,
            nextStarted { it.component?.className == SettingActivity::class.java.name }).setup()
        val intent = shadowOf(app).nextStartedService
        assertEquals(MusicRecognitionServices::class.java.name, intent.component!!.className)
        // Built only once per test, so repeated visits to the settings screen reach the same
        // service instance and its bubble; each visit still delivers a fresh start command.
        if (service == null) service = Robolectric.buildService(MusicRecognitionServices::class.java, intent).create()
        service!!.startCommand(0, 1)
        return settings
    }

    private fun bubbleOn(): MusicRecognitionServices {
        // Opens settings from the main page with both the microphone and the overlay permission
        // granted, so the open button attaches the bubble at once.
        launch().findViewById<View>(R.id.ivSetting).performClick()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ShadowSettings.setCanDrawOverlays(true)
        val settings = openSettings()
        settings.get().findViewById<View>(R.id.tvOpen).performClick()
        // the user is sent to the home screen
        settings.pause().stop().destroy()
        // The main page is backgrounded too, so no screen of the app is in front and the bubble
        // can be visible.
        main.pause().stop()
        return service!!.get()
    }

    /**
     * Each pair is an action and a coordinate used for x, with y offset by 30; a move from 100 to
     * 150 therefore shifts both axes by 50. The looper is idled afterwards so that posted handling
     * runs.
     */
    private fun touch(view: View, vararg steps: Pair<Int, Float>) {
        for ((action, at) in steps) {
            val event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, at, at + 30, 0)
            view.dispatchTouchEvent(event)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Waits for a newest dialog that is an AlertDialog, is showing and is not the instance passed
     * in, so a second call can tell a new dialog from the one left by the previous step.
     */
    private fun awaitDialog(after: AlertDialog?): AlertDialog {
        assertTrue(Stage.waitUntil { ShadowDialog.getLatestDialog().let { it is AlertDialog && it !== after && it.isShowing } })
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun settingsAskForOverlayAndMicrophoneThenTurnTheBubbleOnAndOff() {
        val activity = launch()
        activity.findViewById<View>(R.id.ivSetting).performClick()
        val controller = openSettings()
        val settings = controller.get()
        // Without the overlay permission the bubble row is hidden and the switch sends the user to
        // the overlay settings; granting it and cycling pause and resume makes the row appear.
        assertFalse(settings.findViewById<View>(R.id.linePopSwitch).isShown)
        settings.findViewById<View>(R.id.switchPop).performClick()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(settings).nextStartedActivityForResult.intent.action)
        ShadowSettings.setCanDrawOverlays(true)
        controller.pause().resume()
        assertTrue(settings.findViewById<View>(R.id.linePopSwitch).isShown)

        // the microphone is asked for first
        settings.findViewById<View>(R.id.tvOpen).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val ask = settings.supportFragmentManager.findFragmentByTag("dialog_microphone_req") as DialogFragment
        ask.requireDialog().findViewById<View>(R.id.tvConfirm).performClick()
        assertTrue(Manifest.permission.RECORD_AUDIO in shadowOf(settings).lastRequestedPermission.requestedPermissions)
        // Asking for the microphone creates no bubble; floatingView stays null until the
        // permission is actually granted.
        assertNull(service!!.get().floatingView)

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        settings.findViewById<View>(R.id.tvOpen).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Once the microphone is granted, the same button attaches the bubble, sends a home intent
        // and finishes the settings screen.
        val bubble = service!!.get().floatingView!!
        assertTrue(bubble.isAttachedToWindow)
        assertTrue(nextStarted { it.hasCategory(Intent.CATEGORY_HOME) }.action == Intent.ACTION_MAIN)
        assertTrue(settings.isFinishing)

        // Reopened settings reflect the running bubble: the button reads stop, and tapping it
        // detaches the bubble and flips the label back to open.
        activity.findViewById<View>(R.id.ivSetting).performClick()
        val again = openSettings().get()
        val button = again.findViewById<TextView>(R.id.tvOpen)
        assertEquals(again.getString(R.string.tv_stop), button.text)
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(bubble.isAttachedToWindow)
        assertEquals(again.getString(R.string.tv_open), button.text)
    }

    @Test
    fun bubbleDragsAndATapRecognisesIntoTheResultOrNoMatchDialog() {
        val services = bubbleOn()
        val bubble = services.floatingView!!
        val start = bubble.layoutParams as WindowManager.LayoutParams
        val (x, y) = start.x to start.y
        // A 50-pixel move on both axes must move the window layout params by exactly that much,
        // and a drag alone must not start recognition.
        touch(bubble, MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 150f, MotionEvent.ACTION_UP to 150f)
        val moved = bubble.layoutParams as WindowManager.LayoutParams
        assertEquals(x + 50 to y + 50, moved.x to moved.y)
        assertFalse(services.recognizing)

        // A 440 Hz tone yields a match whose dialog shows the title and then the artist;
        // recognizing is true while the match runs and false once the dialog is up.
        Stage.hear(440.0)
        bubble.performClick()
        assertTrue(services.recognizing)
        val result = awaitDialog(null)
        assertEquals(listOf("Harbor Lights", "Mara Quinlan"), Stage.visibleTexts(result.window!!.decorView).take(2))
        assertFalse(services.recognizing)
        // Tapping the snippet closes the dialog and starts the details screen, which is built here
        // to check that it shows the same title.
        result.findViewById<View>(R.id.snippet).performClick()
        assertFalse(result.isShowing)
        val details = nextStarted { it.component?.className == ACRDetailsActivity::class.java.name }
        val screen = Robolectric.buildActivity(ACRDetailsActivity::class.java, details).setup()
        assertTrue("Harbor Lights" in Stage.visibleTexts(screen.get().window.decorView))
        // the bubble hides while a screen of the app is in front, and shows again once none is
        assertTrue(Stage.waitUntil(2000) { bubble.visibility == View.GONE })
        screen.pause().stop()
        assertTrue(Stage.waitUntil(2000) { bubble.visibility == View.VISIBLE })

        // a touch without a move is a tap
        Stage.hear(1500.0)
        touch(bubble, MotionEvent.ACTION_DOWN to 40f, MotionEvent.ACTION_UP to 40f)
        // Passing the previous dialog makes the wait ignore it; the 1500 Hz tone produces the
        // no-match dialog, closed by its OK button.
        val none = awaitDialog(result)
        assertTrue(app.getString(R.string.main_scan_none) in Stage.visibleTexts(none.window!!.decorView))
        none.findViewById<View>(R.id.ok_btn).performClick()
        assertFalse(none.isShowing)
    }

    @Test
    fun stopOnThePageEndsTheBubbleRecognitionSoTheNextTapOpensTheDetails() {
        val services = bubbleOn()
        AppSettings.getPreferences().prefs.edit().putBoolean("isShowSelectModePop", true).apply()
        // a slow microphone keeps the bubble's recognition running until the page's stop
        Stage.slowMicrophone()
        services.floatingView!!.performClick()
        assertTrue(services.recognizing)
        // Restarting the main page brings it to the front while the bubble's recognition is still
        // running, so its stop button ends that shared session.
        val page = main.restart().resume().get()
        Stage.tap(page, R.id.ivStopRec)
        // Waits up to 15 s for each live thread of that class to finish, so the stopped session is
        // over before a new one starts.
        Thread.getAllStackTraces().keys.filterIsInstance<c.a.a.m.a>().forEach { it.join(15000) }
        Stage.hear(440.0)
        Stage.tap(page, R.id.ivRecognize)
        // The 30 s wait covers a full recognition started from the page; each poll drains the
        // queue and succeeds only if a details intent is among the queued intents.
        assertTrue(Stage.waitUntil(30000) {
            generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == ACRDetailsActivity::class.java.name }
        })
    }

    @Test
    fun bubbleHidesUnderTheMainPageStartedWithTheApiDownAndShowsAfterTryAgain() {
        val bubble = bubbleOn().floatingView!!
        // Stage.apiDown runs the block while the project's API fails; Try again appears only after
        // at least 2 s, and meanwhile the bubble stays hidden under the page.
        val started = System.currentTimeMillis()
        val page = Stage.apiDown {
            Robolectric.buildActivity(MainActivity::class.java).setup().also { page ->
                assertTrue(Stage.waitUntil { page.get().findViewById<View>(R.id.tvTryAgain).isShown })
            }
        }
        assertTrue(System.currentTimeMillis() - started >= 2000)
        assertEquals(View.GONE, bubble.visibility)
        // the one-shot retry timer left the bubble's tick running
        page.pause().stop()
        // Once the page stops, the bubble must come back within 2 s.
        assertTrue(Stage.waitUntil(2000) { bubble.visibility == View.VISIBLE })
    }

    @Test
    fun notificationOpensTheAppAndItsStopActionStopsTheService() {
        val services = bubbleOn()
        // from Android 14 on, startForeground refuses a service with no type in an app that targets it
        val entry = app.packageManager.getServiceInfo(ComponentName(app, MusicRecognitionServices::class.java), 0)
        assertTrue(app.applicationInfo.targetSdkVersion < 34 || entry.foregroundServiceType != 0)
        // The foreground notification's content intent opens MainActivity, and its single action
        // sends a stop for the service.
        val notification = shadowOf(services).lastForegroundNotification
        val open = shadowOf(notification.contentIntent)
        assertTrue(open.isActivity)
        assertEquals(MainActivity::class.java.name, open.savedIntent.component!!.className)

        notification.actions.single().actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MusicRecognitionServices::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        val bubble = services.floatingView!!
        // The test destroys the service itself because a recorded stop does not run onDestroy
        // here; afterwards the bubble is detached and AppUtils.service is cleared. Clearing the
        // field keeps stop() from destroying the service again.
        service!!.destroy()
        service = null
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(bubble.isAttachedToWindow)
        assertNull(AppUtils.service)
    }

    @Test
    fun tipTryNowOpensSettingsAndTheTipStaysClosedOnReturn() {
        val activity = launch()
        val tip = activity.findViewById<View>(R.id.lineXfTip)
        assertTrue(tip.isShown)
        tip.performClick()
        nextStarted { it.component?.className == SettingActivity::class.java.name }
        // After Try now opens settings, bringing the main page back to the front must leave the
        // tip hidden.
        main.pause().stop().restart().resume()
        assertFalse(tip.isShown)
    }

    @Test
    fun tipCloseHidesItAndTheNextStartShowsNoTip() {
        // Closing the tip hides it at once, and a freshly built MainActivity starts without it, so
        // the choice outlives the activity instance.
        launch().findViewById<View>(R.id.tvCloseTip).performClick()
        assertFalse(main.get().findViewById<View>(R.id.lineXfTip).isShown)
        val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertFalse(next.findViewById<View>(R.id.lineXfTip).isShown)
    }
}
