/*
 * Renders the main screen after a first-run mode choice into a PNG. It uses the servers, but
 * builds MainActivity itself and skips Stage.launch's resets. The microphone permission is granted
 * only after start-up. It taps recognize so the mode dialog appears, confirms it, and waits for
 * the mode switch button. Then it draws the decor view into a bitmap. None of its waits is
 * asserted, so a timeout still writes whatever is on screen. NATIVE graphics mode makes Canvas
 * drawing produce real pixels.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import media.musicrecognition.freemusicdownload.listentomp3songs.fragments.GGDialogSelectModeFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The start command: starts the stand-in servers, launches the app's launcher activity through its
 * manifest and Application, makes the first-run choice of the recognition mode as a new user
 * would, writes target/screens/main.png and prints the visible texts.
 * Run it with: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartExample {
    @Test
    fun start() {
        Stage.setUp()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Checking for != VISIBLE also accepts INVISIBLE, unlike Stage.ready.
        Stage.waitUntil { activity.findViewById<View>(R.id.lineInitAcr).visibility != View.VISIBLE }
        // Granted only after start-up, before the recognize tap that needs it.
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        activity.findViewById<View>(R.id.ivRecognize).performClick()
        // The dialog is held by the child fragment manager of the fragment in mainContainer, not
        // by the activity's own manager.
        val page = activity.supportFragmentManager.findFragmentById(R.id.mainContainer)!!
        Stage.waitUntil { page.childFragmentManager.findFragmentByTag("dialog_select_model") != null }
        val dialog = page.childFragmentManager.findFragmentByTag("dialog_select_model") as GGDialogSelectModeFragment
        // Confirms the dialog without choosing a different option first.
        dialog.requireDialog().findViewById<View>(R.id.tvConfirm).performClick()
        Stage.waitUntil { activity.findViewById<View>(R.id.ivSwitchingMode).isShown }
        val root = activity.window.decorView
        // The coerceAtLeast(1) calls are there because createBitmap throws on a zero width or
        // height, which an unmeasured decor view would give.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative, so the file lands under the working directory; mkdirs creates
        // target/screens if it is missing.
        val file = File("target/screens/main.png").apply { parentFile.mkdirs() }
        // PNG is lossless, so the quality value 100 is ignored; use closes the stream.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to " + file.absolutePath)
        println("Visible texts: " + Stage.visibleTexts(root).joinToString(" | "))
    }
}
