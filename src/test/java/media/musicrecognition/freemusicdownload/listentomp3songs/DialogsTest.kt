/*
 * Robolectric tests that drive the app's dialogs: the microphone request and its denial, the
 * first-run mode choice, star rating, the satisfied prompt on the details screen, and sharing.
 * Each test launches MainActivity through Stage and taps views. It then looks the dialog up by
 * tag, in the recognition page's child fragment manager or in the details activity's own manager,
 * and asserts that it is showing before tapping inside it. The outcome is read from the intents
 * Robolectric's shadows record as started, or from AppSettings.
 */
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
import app.settings.AppSettings
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.ACRDetailsActivity
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.FeedbackActivity
import media.musicrecognition.freemusicdownload.listentomp3songs.fragments.GGDialogSelectModeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    /**
     * The main page's dialogs live in the child fragment manager of the fragment in mainContainer,
     * not in the activity's; the !! fails the test if that container is empty.
     */
    private fun page(a: MainActivity) = a.supportFragmentManager.findFragmentById(R.id.mainContainer)!!.childFragmentManager

    /**
     * Fails unless a fragment with this tag exists, and fails unless its window is showing; it
     * returns the content view so callers can tap inside the dialog.
     */
    private fun shown(fm: FragmentManager, tag: String): View {
        val dialog = fm.findFragmentByTag(tag) as DialogFragment
        assertTrue(dialog.dialog!!.isShowing)
        return dialog.requireView()
    }

    @Test
    fun microphonePermission() {
        // Launched without RECORD_AUDIO granted, so the recognize button first shows the request
        // dialog, whose confirm asks for exactly that one permission.
        val a = Stage.launch(wait = false).get()
        Stage.tap(a, R.id.ivRecognize)
        Stage.tap(shown(page(a), "dialog_microphone_req"), R.id.tvConfirm)
        val request = shadowOf(a).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        // Feeding back a denial makes the next tap show the rejection dialog instead, whose
        // Settings button opens this package's details page in system settings.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        Stage.tap(a, R.id.ivRecognize)
        Stage.tap(shown(page(a), "dialog_reject_microphone"), R.id.tvSettings)
        val intent = shadowOf(a).nextStartedActivity
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", intent.action)
        assertEquals("package:" + a.packageName, intent.dataString)
    }

    @Test
    fun firstRunModeChoice() {
        // With the microphone granted, the first tap goes to the mode choice; the mode switch icon
        // stays hidden until a mode has been chosen.
        val a = Stage.launch(Manifest.permission.RECORD_AUDIO, wait = false).get()
        assertFalse(a.findViewById<View>(R.id.ivSwitchingMode).isShown)
        Stage.tap(a, R.id.ivRecognize)
        val choice = shown(page(a), "dialog_select_model")
        // the page's listener is handed the chosen mode
        val dialog = page(a).findFragmentByTag("dialog_select_model") as GGDialogSelectModeFragment
        // Wraps the page's own callback so the test records the argument while the page still
        // receives it; replacing it outright would skip the page's handling and the later asserts
        // on settings and the icon.
        val given = dialog.onModeSelected!!
        var handed = -1
        dialog.onModeSelected = { handed = it; given(it) }
        Stage.tap(choice, R.id.reModeSelect2)
        Stage.tap(choice, R.id.tvConfirm)
        assertEquals(2, handed)
        assertEquals(2, AppSettings.getCurrentMode())
        assertTrue(AppSettings.isSelectModePopShown())
        assertTrue(a.findViewById<View>(R.id.ivSwitchingMode).isShown)
    }

    /**
     * Opens the rating dialog from the comments button and returns its view only after the looper
     * has run past the opening animation, so test taps are not overwritten.
     */
    private fun openRating(a: MainActivity): View {
        Stage.tap(a, R.id.ivComments)
        val view = shown(page(a), "dialog_comments")
        // the opening animation taps the stars in turn and resets them
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return view
    }

    @Test
    fun ratingDialog() {
        val a = Stage.launch(wait = false).get()
        var view = openRating(a)
        val stars = intArrayOf(R.id.ivStar1, R.id.ivStar2, R.id.ivStar3, R.id.ivStar4, R.id.ivStar5)
        val images = intArrayOf(R.drawable.ic_rate_1, R.drawable.ic_rate_2, R.drawable.ic_rate_3, R.drawable.ic_rate_4, R.drawable.ic_rate_5)
        // Stars one to three share the first description and stars four and five the second; only
        // five stars turn the button towards the store. For example, i = 3 (four stars) shows the
        // second description but still reads feedback.
        for (i in 0..4) {
            Stage.tap(view, stars[i])
            assertEquals(images[i], shadowOf(view.findViewById<ImageView>(R.id.ivTopImage).drawable).createdFromResId)
            val desc = if (i < 3) R.string.str_pl_desc_1 else R.string.str_pl_desc_2
            assertTrue(view.findViewById<TextView>(R.id.tvPlDesc).text.startsWith(a.getString(desc)))
            val button = if (i < 4) R.string.str_rate_feedback else R.string.str_rate_google_play
            assertEquals(a.getString(button), view.findViewById<TextView>(R.id.tvStarRating).text)
        }
        // With five stars selected, the button opens the store listing for this package.
        Stage.tap(view, R.id.tvStarRating)
        val store = shadowOf(a).nextStartedActivity
        assertEquals("market://details?id=" + a.packageName, store.dataString)
        view = openRating(a)
        // In a reopened dialog, three stars route the same button to FeedbackActivity instead.
        Stage.tap(view, R.id.ivStar3)
        Stage.tap(view, R.id.tvStarRating)
        assertEquals(FeedbackActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun satisfiedDialog() {
        val a = Stage.launch(Manifest.permission.RECORD_AUDIO, wait = false).get()
        // Marks the mode pop as already shown, so the recognize tap goes straight to recognition
        // without the first-run dialog.
        AppSettings.getPreferences().prefs.edit().putBoolean("isShowSelectModePop", true).apply()
        Stage.ready(a)
        // The details intent captured after this tone is reused to open two separate details
        // screens, one for each answer.
        Stage.hear(440.0)
        Stage.tap(a, R.id.ivRecognize)
        val details = Stage.started(a)
        // yes: the rating dialog
        val first = Stage.open(ACRDetailsActivity::class.java, details)
        // The first back press is intercepted: the screen stays open and shows the satisfied
        // prompt.
        Stage.tap(first, R.id.ivBack)
        assertFalse(first.isFinishing)
        Stage.tap(shown(first.supportFragmentManager, "dialog_whether_satisfied"), R.id.premium_choice_btn)
        shown(first.supportFragmentManager, "dialog_comments")
        // no: the feedback screen, and the guide is not due any more
        val second = Stage.open(ACRDetailsActivity::class.java, details)
        Stage.tap(second, R.id.ivBack)
        Stage.tap(shown(second.supportFragmentManager, "dialog_whether_satisfied"), R.id.premium_choice_cancel_btn)
        assertEquals(FeedbackActivity::class.java.name, shadowOf(second).nextStartedActivity.component!!.className)
        Stage.tap(second, R.id.ivBack)
        assertTrue(second.isFinishing)
    }

    @Test
    fun shareApp() {
        val a = Stage.launch(wait = false).get()
        Stage.tap(a, R.id.ivAppShare)
        // Confirming wraps an ACTION_SEND text intent in a chooser; the text carries the store
        // details path for this package, and the dialog is removed afterwards.
        Stage.tap(shown(page(a), "dialog_share"), R.id.tvShare)
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("details?id=" + a.packageName))
        assertTrue(page(a).findFragmentByTag("dialog_share") == null)
    }
}
