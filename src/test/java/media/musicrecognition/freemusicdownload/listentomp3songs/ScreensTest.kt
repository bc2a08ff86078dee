/*
 * Robolectric tests for the screens reached from the main page: feedback, search, network error
 * messages, the bottom navigation bar, playlists and scenes. Each test launches MainActivity,
 * clicks a button or navigation item and uses follow to build the target activity, so each screen
 * is built from the intent the app actually started. networkErrors points the app's API base URL,
 * read from a system property, at a local HttpServer or a closed port. It then reads the snackbar
 * text produced by the app's error handling. The property is restored in finally so later tests
 * keep the default server.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.ui.recycler.FragmentListAdapter
import app.util.AppUtils
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import media.gc.arch.base.BaseApplication
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.FeedbackActivity
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.MusicPlaybackActivity
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.PlayListsActivity
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.SceneMusicActivity
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.SearchActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    /** Follows the next intent [from] started into its activity. */
    private fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Stage.open(type, intent)
    }

    /**
     * Clicks a navigation item, then lets 300 ms pass, since the waitUntil condition never holds.
     */
    private fun navigate(main: MainActivity, item: Int) {
        main.findViewById<View>(item).performClick()
        Stage.waitUntil(300) { false }
    }

    /**
     * The first ImageButton child of the toolbar is its navigation button; clicking it should
     * finish the screen.
     */
    private fun closeToolbar(a: Activity) {
        val toolbar = a.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
    }

    @Test
    fun feedback() {
        val main = Stage.launch(wait = false).get()
        Stage.tap(main, R.id.ivFeedback)
        val a = follow(main, FeedbackActivity::class.java)
        val edit = a.findViewById<EditText>(R.id.editFbContent)
        val submit = a.findViewById<TextView>(R.id.tvSubmit)
        // Submit stays disabled while the text is empty, and a click then neither starts anything
        // nor closes the screen; typing enables it and clearing disables it again.
        assertFalse(submit.isEnabled)
        submit.performClick()
        assertNull(shadowOf(a).nextStartedActivity)
        assertFalse(a.isFinishing)
        edit.setText("Made-up note: the hum mode missed my tune")
        assertTrue(submit.isEnabled)
        edit.setText("")
        assertFalse(submit.isEnabled)
        edit.setText("Made-up note: the hum mode missed my tune")
        // A real submit starts a mail intent whose text begins with the note and includes the
        // screen's device info, then finishes the screen.
        submit.performClick()
        val mail = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        val body = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(body.startsWith("Made-up note: the hum mode missed my tune"))
        assertTrue(body.contains(a.deviceInfo) && a.deviceInfo.contains("Model\t"))
        assertTrue(a.isFinishing)
    }

    @Test
    fun search() {
        val main = Stage.launch(wait = false).get()
        navigate(main, R.id.nav_search)
        val a = follow(main, SearchActivity::class.java)
        val edit = a.findViewById<EditText>(R.id.editSearch)
        // an empty search asks nothing and opens nothing
        Stage.tap(a, R.id.ivSearch)
        assertNull(shadowOf(a).nextStartedActivity)
        assertFalse(a.findViewById<View>(R.id.lineSearchPage).isShown || a.findViewById<View>(R.id.lineNoData).isShown)
        edit.setText("ar")
        // Enter on the keyboard starts the search just as the search button does; results come in
        // three tabs, each with its own list.
        edit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        assertTrue(Stage.waitUntil { a.findViewById<View>(R.id.lineSearchPage).isShown })
        assertEquals(listOf("Songs", "Playlists", "Singers"), Stage.visibleTexts(a.findViewById(R.id.magicIndicator)))
        val pages = a.findViewById<ViewPager>(R.id.vp).adapter as FragmentListAdapter
        // Each tab's fragment view holds a RecyclerView with id rvSearch, and the wait requires
        // every tab to have at least one row.
        val lists = (0..2).map { pages.getItem(it).requireView().findViewById<RecyclerView>(R.id.rvSearch) }
        assertTrue(Stage.waitUntil { lists.all { it.childCount > 0 } })
        assertEquals(listOf("Harbor Lights", "Mara Quinlan"), Stage.visibleTexts(lists[0].getChildAt(0)))
        // Tapping the first song opens playback, which the toolbar's navigation button closes.
        lists[0].getChildAt(0).performClick()
        val playback = follow(a, MusicPlaybackActivity::class.java)
        closeToolbar(playback)
        assertTrue(playback.isFinishing)
        // A query with no hits shows the empty layout and hides the tabs.
        edit.setText("zzq")
        Stage.tap(a, R.id.ivSearch)
        assertTrue(Stage.waitUntil { a.findViewById<View>(R.id.lineNoData).isShown })
        assertFalse(a.findViewById<View>(R.id.lineSearchPage).isShown)
    }

    /**
     * Searches the view tree depth first, last child first so the topmost view wins, and returns
     * the text of the first snackbar text view found, or null.
     */
    private fun snackbar(v: View): String? = if (v.id == com.google.android.material.R.id.snackbar_text) (v as TextView).text.toString()
        else if (v is ViewGroup) (v.childCount - 1 downTo 0).firstNotNullOfOrNull { snackbar(v.getChildAt(it)) } else null

    @Test
    fun networkErrors() {
        val main = Stage.launch(wait = false).get()
        navigate(main, R.id.nav_search)
        val a = follow(main, SearchActivity::class.java)
        val edit = a.findViewById<EditText>(R.id.editSearch)
        // answers the status code given as the keyword; "slow" answers late
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val keyword = ex.requestURI.query.substringAfter('=')
            if (keyword == "slow") Thread.sleep(2000)
            ex.sendResponseHeaders(keyword.toIntOrNull() ?: 200, -1)
            ex.close()
        }
        server.start()
        val local = "http://127.0.0.1:" + server.address.port
        // Binds a socket only to get a free port and closes it at once, so connecting there fails;
        // that case must map to the unknown error message.
        val closed = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { it.localPort }
        // The current API base URL is saved here so the finally block can restore it after the
        // loop changes it.
        val api = System.getProperty(BaseApplication.API_URL_SETTING)
        try {
            for ((url, keyword, message) in listOf(Triple("http://127.0.0.1:$closed", "ar", R.string.error_unknown),
                    Triple(local, "404", R.string.error_http_404), Triple(local, "500", R.string.error_http_500))) {
                System.setProperty(BaseApplication.API_URL_SETTING, url)
                edit.setText(keyword)
                Stage.tap(a, R.id.ivSearch)
                assertTrue(Stage.waitUntil { snackbar(a.window.decorView) == a.getString(message) })
            }
            // a timeout from a real call with a tiny read timeout, handed to the app's error handler
            val timeout = try {
                OkHttpClient.Builder().readTimeout(100, TimeUnit.MILLISECONDS).build()
                    .newCall(Request.Builder().url("$local/?k=slow").build()).execute()
                null
            } catch (e: SocketTimeoutException) { e }
            // timeout is non-null only if the call threw SocketTimeoutException; if a response
            // arrives instead, it stays null and the !! fails the test.
            AppUtils.obtainAppComponent(a).rxErrorHandler().handleError(timeout!!)
            assertTrue(Stage.waitUntil { snackbar(a.window.decorView) == a.getString(R.string.error_timeout) })
        } finally {
            System.setProperty(BaseApplication.API_URL_SETTING, api)
            server.stop(0)
        }
    }

    @Test
    fun navigationBar() {
        val main = Stage.launch(wait = false).get()
        for ((item, screen) in listOf(R.id.nav_search to SearchActivity::class.java,
                R.id.nav_playlists to PlayListsActivity::class.java, R.id.nav_scenes to SceneMusicActivity::class.java)) {
            // Each item other than recognition starts its screen while the bar's selection stays
            // on recognition; selecting recognition itself starts nothing.
            navigate(main, item)
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
            assertEquals(R.id.nav_recognition, main.findViewById<com.google.android.material.navigation.NavigationBarView>(R.id.navigationView).selectedItemId)
        }
        navigate(main, R.id.nav_recognition)
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun playListsAndScenes() {
        val main = Stage.launch(wait = false).get()
        for ((item, screen, list) in listOf(Triple(R.id.nav_playlists, PlayListsActivity::class.java, R.id.rvPlayLists),
                Triple(R.id.nav_scenes, SceneMusicActivity::class.java, R.id.rvSceneMusicList))) {
            navigate(main, item)
            val a = follow(main, screen)
            val rv = a.findViewById<RecyclerView>(list)
            // Both lists hold 22 entries and show a fixed first label; the back button finishes
            // each screen.
            assertEquals(22, rv.adapter!!.itemCount)
            assertEquals(if (item == R.id.nav_playlists) "The name of playlist" else "Sports", Stage.visibleTexts(rv).first())
            Stage.tap(a, R.id.ivBack)
            assertTrue(a.isFinishing)
        }
    }
}
