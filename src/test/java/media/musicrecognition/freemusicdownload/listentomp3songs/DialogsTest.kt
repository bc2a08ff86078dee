package media.musicrecognition.freemusicdownload.listentomp3songs

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.image.glide.PreferenceHelper
import app.settings.AppSettings
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.ACRDetailsActivity
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    private fun start(): MainActivity {
        Stage.setUp()
        // the preferences helper is a static of the app; a new one reads this test's preferences
        PreferenceHelper.instances.clear()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun page(a: MainActivity) = a.supportFragmentManager.findFragmentById(R.id.mainContainer)!!.childFragmentManager

    /** Taps [id] under [root]; the pause lets the debounced click take a second tap on the same view. */
    private fun tap(root: View, id: Int) {
        Thread.sleep(550)
        root.findViewById<View>(id).performClick()
        Stage.waitUntil(300) { false }
    }

    private fun shown(fm: FragmentManager, tag: String): View {
        val dialog = fm.findFragmentByTag(tag) as DialogFragment
        assertTrue(dialog.dialog!!.isShowing)
        return dialog.requireView()
    }

    private fun decor(a: android.app.Activity) = a.window.decorView

    @Test
    fun microphonePermission() {
        val a = start()
        tap(decor(a), R.id.ivRecognize)
        tap(shown(page(a), "dialog_microphone_req"), R.id.tvConfirm)
        val request = shadowOf(a).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        tap(decor(a), R.id.ivRecognize)
        tap(shown(page(a), "dialog_reject_microphone"), R.id.tvSettings)
        val intent = shadowOf(a).nextStartedActivity
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", intent.action)
        assertEquals("package:" + a.packageName, intent.dataString)
    }

    @Test
    fun firstRunModeChoice() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val a = start()
        assertFalse(a.findViewById<View>(R.id.ivSwitchingMode).isShown)
        tap(decor(a), R.id.ivRecognize)
        val choice = shown(page(a), "dialog_select_model")
        tap(choice, R.id.reModeSelect2)
        tap(choice, R.id.tvConfirm)
        assertEquals(2, AppSettings.getCurrentMode())
        assertTrue(AppSettings.isSelectModePopShown())
        assertTrue(a.findViewById<View>(R.id.ivSwitchingMode).isShown)
    }

    private fun openRating(a: MainActivity): View {
        tap(decor(a), R.id.ivComments)
        val view = shown(page(a), "dialog_comments")
        // the opening animation taps the stars in turn and resets them
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return view
    }

    @Test
    fun ratingDialog() {
        val a = start()
        var view = openRating(a)
        val stars = intArrayOf(R.id.ivStar1, R.id.ivStar2, R.id.ivStar3, R.id.ivStar4, R.id.ivStar5)
        val images = intArrayOf(R.drawable.ic_rate_1, R.drawable.ic_rate_2, R.drawable.ic_rate_3, R.drawable.ic_rate_4, R.drawable.ic_rate_5)
        for (i in 0..4) {
            tap(view, stars[i])
            assertEquals(images[i], shadowOf(view.findViewById<ImageView>(R.id.ivTopImage).drawable).createdFromResId)
            val desc = if (i < 3) R.string.str_pl_desc_1 else R.string.str_pl_desc_2
            assertTrue(view.findViewById<TextView>(R.id.tvPlDesc).text.startsWith(a.getString(desc)))
            val button = if (i < 4) R.string.str_rate_feedback else R.string.str_rate_google_play
            assertEquals(a.getString(button), view.findViewById<TextView>(R.id.tvStarRating).text)
        }
        tap(view, R.id.tvStarRating)
        val store = shadowOf(a).nextStartedActivity
        assertEquals("market://details?id=" + a.packageName, store.dataString)
        view = openRating(a)
        tap(view, R.id.ivStar3)
        tap(view, R.id.tvStarRating)
        assertEquals(FeedbackActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun satisfiedDialog() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val a = start()
        AppSettings.getPreferences().prefs.edit().putBoolean("isShowSelectModePop", true).apply()
        assertTrue(Stage.waitUntil { a.findViewById<View>(R.id.lineInitAcr).visibility == View.GONE })
        Stage.hear(440.0)
        tap(decor(a), R.id.ivRecognize)
        var details: Intent? = null
        assertTrue(Stage.waitUntil { details = shadowOf(a).nextStartedActivity; details != null })
        // yes: the rating dialog
        val first = Robolectric.buildActivity(ACRDetailsActivity::class.java, details).setup().get()
        tap(decor(first), R.id.ivBack)
        assertFalse(first.isFinishing)
        tap(shown(first.supportFragmentManager, "dialog_whether_satisfied"), R.id.premium_choice_btn)
        shown(first.supportFragmentManager, "dialog_comments")
        // no: the feedback screen, and the guide is not due any more
        val second = Robolectric.buildActivity(ACRDetailsActivity::class.java, details).setup().get()
        tap(decor(second), R.id.ivBack)
        tap(shown(second.supportFragmentManager, "dialog_whether_satisfied"), R.id.premium_choice_cancel_btn)
        assertEquals(FeedbackActivity::class.java.name, shadowOf(second).nextStartedActivity.component!!.className)
        tap(decor(second), R.id.ivBack)
        assertTrue(second.isFinishing)
    }

    @Test
    fun shareApp() {
        val a = start()
        tap(decor(a), R.id.ivAppShare)
        tap(shown(page(a), "dialog_share"), R.id.tvShare)
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("details?id=" + a.packageName))
        assertTrue(page(a).findFragmentByTag("dialog_share") == null)
    }
}
