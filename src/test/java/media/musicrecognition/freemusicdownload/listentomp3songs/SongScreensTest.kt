/*
 * Runs the app end to end under Robolectric and checks three screens. Each test feeds the
 * microphone a catalog song's tone and taps recognize on MainActivity. It then builds the details
 * activity from the intent the main screen starts. From there the tests check texts, Glide
 * requests and preview playback, and follow the details screen's intents to the artist page and
 * its two tabs. A separate test uses the history screen to check row order, repeats, sharing and
 * deleting. The helpers read Glide's private request fields by reflection, search view trees, and
 * pick popup menu items through the popup Robolectric recorded last.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs

import android.Manifest
import android.app.SearchManager
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.artist.home.ArtistTab1Fragment
import app.artist.home.ArtistTopFragment
import app.glide.blur.BlurTransformation
import app.image.glide.HttpClient
import app.settings.AppSettings
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.SingleRequest
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.ACRDetailsActivity
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.ACRHistoryActivity
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.ArtistDetailActivity
import media.musicrecognition.freemusicdownload.listentomp3songs.model.ACRMusicDetailsModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import standin.Catalog

/** The song details, artist and history screens, reached from recognitions on the main screen. */
@RunWith(RobolectricTestRunner::class)
class SongScreensTest {
    /**
     * Built on first use within a test, so every helper that touches main shares one launched
     * MainActivity. JUnit makes a new instance of the class for each test, so each test gets its
     * own launch and Stage.launch's resets.
     */
    private val main by lazy {
        Stage.launch(Manifest.permission.RECORD_AUDIO).get().also {
            // Written after launch and before any tap. StartExample does not write this flag, and
            // on its first recognize tap it gets the dialog_select_model dialog instead.
            AppSettings.getPreferences().prefs.edit().putBoolean("isShowSelectModePop", true).apply()
        }
    }

    /**
     * Looks the song up by key in the catalog the test servers serve; first throws
     * NoSuchElementException for an unknown key, which fails the test.
     */
    private fun song(key: String): Catalog.Song = Stage.servers.catalog().songs.first { it.key == key }

    /** Recognizes [song] on the main screen and opens the details screen that the app starts. */
    private fun recognize(song: Catalog.Song): ACRDetailsActivity {
        // Must come before the tap, because the recording reads whatever source ShadowAudioRecord
        // holds when it runs.
        Stage.hear(song.tone_hz)
        // A settle of 0 skips Stage.tap's extra looper run; started then idles the looper itself
        // while the recording and the identify request finish.
        Stage.tap(main, R.id.ivRecognize, 0)
        // The 30 s limit covers the recording plus the identify request. started consumes the
        // intent, so it is passed straight to open.
        return Stage.open(ACRDetailsActivity::class.java, Stage.started(main, 30000))
    }

    private fun history(): ACRHistoryActivity {
        // Clicked directly, without Stage.tap's 550 ms pause. The history screen is then built
        // from the intent main starts, as recognize does for details.
        main.findViewById<View>(R.id.ivACRHis).performClick()
        return Stage.open(ACRHistoryActivity::class.java, Stage.started(main, 30000))
    }

    private fun text(a: android.app.Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * Reads a private field of Glide's SingleRequest by reflection. getDeclaredField throws
     * NoSuchFieldException for an absent name. The cast to T is unchecked, so a wrong type fails
     * only where the value is used.
     */
    private fun <T> field(o: Any, name: String) =
        SingleRequest::class.java.getDeclaredField(name).apply { isAccessible = true }.get(o) as T

    /** The request Glide holds for [v]: its model and its options. */
    private fun glide(v: ImageView) = v.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as SingleRequest<*>

    /**
     * Searches depth first in child order, testing the view itself before its children; returns
     * the first match, or null when nothing under v matches.
     */
    private fun find(v: View, match: (View) -> Boolean): View? = if (match(v)) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }

    /**
     * The !! turns a missing view into a NullPointerException, so the test fails at the lookup.
     */
    private fun withText(v: View, t: String) = find(v) { it is TextView && it.text.toString() == t }!!

    /** Picks the item [id] of the popup menu shown last. */
    private fun pickMenu(id: Int) {
        // The shadow application records the last popup shown. Its content is searched for the
        // ListView whose adapter items are the menu's MenuItems, so each menu tap must come right
        // before this call.
        val list = find(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView) { it is ListView } as ListView
        // Clicks the adapter position whose item id equals id, passing no view and row id 0; first
        // throws if the menu has no such item.
        list.performItemClick(null, (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).itemId == id }, 0)
    }

    /**
     * Registers media info for the URL, 30000 ms long with 0 ms preparation delay, so
     * ShadowMediaPlayer can prepare and play that source; call it before the play tap.
     */
    private fun playable(url: String?) =
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(30000, 0))

    /**
     * The !! fails when no holder is bound at that position, so callers first wait for the row
     * with Stage.waitUntil.
     */
    private fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * A share tap starts a chooser. The started intent's EXTRA_INTENT holds the send intent, and
     * that intent's EXTRA_TEXT is the shared message.
     */
    private fun shared(i: Intent) = i.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!

    @Test
    fun detailsShowTheSongPlayItAndOpenLinks() {
        // Each song is recognized afresh from the same main activity and opens its own details
        // activity.
        for (s in listOf(song("harbor"), song("neon"))) {
            val details = recognize(s)
            // nextStartedActivity removes the intent it returns, so each click below is followed
            // by exactly one next() and no intent is read twice.
            val next = { shadowOf(details).nextStartedActivity }
            val artist = s.artists[0].name
            assertEquals(s.title, text(details, R.id.tvMusicName))
            assertEquals(artist, text(details, R.id.tvMusicAuthor))
            val cover = glide(details.findViewById(R.id.rvMusicCover))
            // The cover is keyed by album id: for album id A the model URL ends with
            // /images/A.png.
            assertTrue(field<String>(cover, "model").endsWith("/images/${s.album.id}.png"))
            val background = glide(details.findViewById(R.id.ivMusicBg))
            // The blurred background loads the same URL as the cover.
            assertEquals(field<String>(cover, "model"), field(background, "model"))
            // Glide's transformations map is keyed by resource class, so the blur is looked for
            // among the values.
            assertTrue(field<BaseRequestOptions<*>>(background, "requestOptions").transformations.values.any { it is BlurTransformation })
            // the preview plays, then pauses
            playable(details.musicModel!!.preview_url)
            val play = details.findViewById<View>(R.id.auditionPlay)
            play.performClick()
            // Preparing and starting go through the main looper, so the playing state is polled.
            assertTrue(Stage.waitUntil { details.player?.mediaPlayer?.isPlaying == true })
            play.performClick()
            // Checked with no wait, so the pause must take effect within the click itself.
            assertTrue(details.player?.mediaPlayer?.isPlaying == false)
            // each client the app builds sends the User-Agent
            assertTrue(HttpClient().headers.orEmpty().containsKey("User-Agent"))
            // Spotify, sharing and the "more" menu leave as intents
            val track = "https://open.spotify.com/track/" + s.spotify_id
            details.findViewById<View>(R.id.tvGoSpotify).performClick()
            // The Spotify button starts an intent whose data string is the track URL built from
            // the song's spotify_id.
            assertEquals(track, next().dataString)
            details.findViewById<View>(R.id.ivShare).performClick()
            // The message holds "title · artist", a blank line and the track link, and it must
            // also contain the YouTube video id.
            assertTrue(shared(next()).let { it.contains("${s.title} · $artist\n\n$track") && it.contains(s.youtube_vid) })
            details.findViewById<View>(R.id.ivMore).performClick()
            // Each ivMore tap opens a fresh popup, so pickMenu reads the one just shown.
            pickMenu(R.id.menu_view_in_spotify)
            assertEquals(track, next().dataString)
            details.findViewById<View>(R.id.ivMore).performClick()
            pickMenu(R.id.menu_view_in_youtube)
            assertEquals("https://www.youtube.com/watch?v=" + s.youtube_vid, next().dataString)
            details.findViewById<View>(R.id.ivMore).performClick()
            pickMenu(R.id.menu_view_in_google)
            // The Google item puts the search words, title then artist joined by a space, in
            // SearchManager.QUERY instead of the intent's data.
            assertEquals("${s.title} $artist", next().getStringExtra(SearchManager.QUERY))
            // the artist button opens the artist page of this song
            details.findViewById<View>(R.id.ivMain).performClick()
            // The artist button's intent targets ArtistDetailActivity. It carries the song as a
            // Serializable ACRMusicDetailsModel under music_model, whose albumId is the song's
            // album id.
            val page = next()
            assertEquals(ArtistDetailActivity::class.java.name, page.component?.className)
            assertEquals(s.album.id, (page.getSerializableExtra("music_model") as ACRMusicDetailsModel).albumId)
        }
    }

    @Test
    fun artistPageShowsTheAlbumAndTopTracks() {
        for (s in listOf(song("harbor"), song("neon"))) {
            val details = recognize(s)
            details.findViewById<View>(R.id.ivMain).performClick()
            // The artist page is built from the exact intent the details screen started, so it
            // gets the same music_model extra.
            val page = Stage.open(ArtistDetailActivity::class.java, shadowOf(details).nextStartedActivity)
            val next = { shadowOf(page).nextStartedActivity }
            val artist = s.artists[0]
            val header = page.findViewById<ImageView>(R.id.ivArtistBg)
            // The pager adapter and the header's image request both appear only after loading, so
            // both are polled before any check.
            assertTrue(Stage.waitUntil { page.pagerAdapter != null && header.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) != null })
            assertEquals(s.album.name, text(page, R.id.tvAlbumName))
            assertEquals(artist.name, text(page, R.id.tvArtistsName))
            // The header is keyed by artist id, while the details cover used the album id.
            assertTrue(field<String>(glide(header), "model").endsWith("/images/${artist.id}.png"))
            // Each track row shows the track name and then the artist, so a two-track album gives
            // [t1, artist, t2, artist].
            val tracks = s.tracks().flatMap { listOf(it.name, artist.name) }
            // tab 1: the album's tracks, each with a preview and a menu, and the copyright footer
            val tab1 = page.pagerAdapter!!.fragments[0] as ArtistTab1Fragment
            val list1 = tab1.requireView().findViewById<RecyclerView>(R.id.rvArtist)
            // Rows are bound only after layout on the main looper; waiting for position 1 lets
            // row(list1, 1) find a holder.
            assertTrue(Stage.waitUntil { list1.findViewHolderForAdapterPosition(1) != null })
            assertEquals(tracks + listOf("\u00A9 " + s.album.copyright, "Load more"), Stage.visibleTexts(list1))
            // The second track's model object, whose isMusicStatus the list updates while that
            // track plays.
            val second = tab1.adapter!!.data[1]
            playable(second.preview_url)
            row(list1, 1).findViewById<View>(R.id.cdPlay).performClick()
            // Polled because playback starts through the looper; the row's model must also reach
            // isMusicStatus 20.
            assertTrue(Stage.waitUntil { tab1.player?.mediaPlayer?.isPlaying == true && second.isMusicStatus == 20 })
            // a second tap stops it and releases the whole player
            val player = tab1.player!!
            row(list1, 1).findViewById<View>(R.id.cdPlay).performClick()
            // END is the shadow state after release(), and it must be reached within the click.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
            // The list is waited on again so the next row(list1, 1) lookup finds a bound holder
            // after the stop tap.
            assertTrue(Stage.waitUntil { list1.findViewHolderForAdapterPosition(1) != null })
            // Built from the catalog's second track, which the test expects to be the row at
            // position 1.
            val link = "https://open.spotify.com/track/" + s.tracks()[1].id
            row(list1, 1).findViewById<View>(R.id.ivMore).performClick()
            pickMenu(R.id.miSpotify)
            assertEquals(link, next().dataString)
            row(list1, 1).findViewById<View>(R.id.ivMore).performClick()
            pickMenu(R.id.miShare)
            // The row's share sends only the track link as the whole text, unlike the details
            // share.
            assertEquals(link, shared(next()))
            withText(list1, "Load more").performClick()
            // In tab 1, Load more opens the album's Spotify page.
            assertEquals("https://open.spotify.com/album/" + s.album.id, next().dataString)
            // tab 2, through the tab strip: the artist's top tracks and their footer
            withText(page.findViewById(R.id.magicIndicator), "Artist").performClick()
            assertEquals(1, page.findViewById<ViewPager>(R.id.viewPager).currentItem)
            // Tab 2's list uses the same rvArtist id as tab 1, so it is looked up inside the
            // second fragment's own view.
            val list2 = (page.pagerAdapter!!.fragments[1] as ArtistTopFragment).requireView().findViewById<RecyclerView>(R.id.rvArtist)
            // Polls for the footer, because tab 2 fills its list on its own after the switch.
            assertTrue(Stage.waitUntil { find(list2) { it is TextView && it.text.toString() == "Load more" } != null })
            assertEquals(tracks + "Load more", Stage.visibleTexts(list2))
            withText(list2, "Load more").performClick()
            // Here Load more opens the artist's Spotify page.
            assertEquals("https://open.spotify.com/artist/" + artist.id, next().dataString)
        }
    }

    @Test
    fun historyListsOpensSharesAndDeletes() {
        // Opened before any recognition, so the empty frame must show. This first history() call
        // is also what launches main.
        val empty = history().findViewById<View>(R.id.frameNull)
        // Polled until the empty frame shows exactly that one visible text.
        assertTrue(Stage.waitUntil { Stage.visibleTexts(empty) == listOf("No recognised songs yet") })
        val (harbor, neon, paper) = listOf(song("harbor"), song("neon"), song("paper"))
        // the third run of Harbor Lights adds no row
        for (s in listOf(harbor, neon, harbor, paper, harbor)) recognize(s)
        // A second history screen, built after the five recognitions, so it reads the list as
        // stored by then.
        val his = history()
        // Titles come from the adapter data instead of views, so rows that are not laid out still
        // count.
        val titles = { h: ACRHistoryActivity -> h.hisAdapter!!.data.map { it.title } }
        val list = his.findViewById<RecyclerView>(R.id.rvArcHis)
        assertTrue(Stage.waitUntil { list.findViewHolderForAdapterPosition(2) != null })
        // The runs harbor, neon, harbor, paper, harbor give three rows in first-seen order: a
        // repeated song neither adds a row nor moves to the top.
        assertEquals(listOf(harbor.title, neon.title, paper.title), titles(his))
        // a tap opens that song's details
        row(list, 1).performClick()
        // Tapping row 1 (neon) makes the history activity start the details screen, so the intent
        // is read from his, not from main.
        val details = Stage.open(ACRDetailsActivity::class.java, shadowOf(his).nextStartedActivity)
        assertEquals(neon.title, text(details, R.id.tvMusicName))
        // the row menu shares that song, or deletes that row only
        row(list, 2).findViewById<View>(R.id.ivOpt).performClick()
        // Row 2 is paper, so the shared text must hold paper's "title · artist".
        pickMenu(R.id.sub_menu_share)
        assertTrue(shared(shadowOf(his).nextStartedActivity).contains(paper.title + " · " + paper.artists[0].name))
        row(list, 1).findViewById<View>(R.id.ivOpt).performClick()
        // Deleting row 1 removes neon and nothing else.
        pickMenu(R.id.sub_menu_delete)
        // The adapter data changes within the menu click, with no wait.
        assertEquals(listOf(harbor.title, paper.title), titles(his))
        // A newly opened history screen shows the same two rows, so the delete also reached the
        // stored history.
        assertEquals(listOf(harbor.title, paper.title), titles(history()))
    }
}
