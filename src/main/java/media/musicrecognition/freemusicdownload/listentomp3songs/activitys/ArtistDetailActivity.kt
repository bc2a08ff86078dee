/*
 * Shows an album and its artist, taking both ids from the ACRMusicDetailsModel passed in the
 * intent. initViews sends two GET requests, one for the album and one for the artist. Each request
 * carries the token from AppSettings as its Authorization header and hands its response to a
 * callback that holds this activity. While the activity is resumed, it listens to the app bar
 * offset, fading the header image and shrinking the title texts as the bar collapses. refreshTab
 * stops playback in one of the first two pager fragments.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.activitys

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import media.gc.arch.di.component.AppComponent
import media.musicrecognition.freemusicdownload.listentomp3songs.AppBaseActivity
import media.musicrecognition.freemusicdownload.listentomp3songs.R
import app.settings.AppSettings
import app.artist.home.ArtistTab1Fragment
import app.artist.home.ArtistTopFragment
import app.artist.pager.AlbumsCallback
import app.artist.pager.ArtistBackClickListener
import app.artist.pager.ArtistDetailCallback
import media.musicrecognition.freemusicdownload.listentomp3songs.model.ACRMusicDetailsModel
import app.image.glide.HttpClient
import media.musicrecognition.freemusicdownload.listentomp3songs.views.MarqueeTextView
import media.musicrecognition.freemusicdownload.listentomp3songs.views.ScaleTransitionPagerTitleView
import app.ui.recycler.FragmentListAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import kotlin.math.abs

class ArtistDetailActivity : AppBaseActivity<Any?>(), AppBarLayout.OnOffsetChangedListener {

    /**
     * Read once, on first access, from the "music_model" extra. It is null when the extra is
     * absent, and then both request ids fall back to an empty string.
     */
    val musicModel: ACRMusicDetailsModel? by lazy { (intent.getSerializableExtra("music_model") as ACRMusicDetailsModel?) }
    @JvmField
    val fragments = arrayListOf<Fragment>()
    @JvmField
    var pagerAdapter: FragmentListAdapter? = null
    @JvmField
    var commonNavigator: CommonNavigator? = null
    var titleView: ScaleTransitionPagerTitleView? = null
    var indicator: LinePagerIndicator? = null

    /**
     * percent is the collapsed fraction. A verticalOffset of -120 with a scroll range of 300 gives
     * 0.4, so the image alpha becomes 0.6, the album name 22 - 5.6 = 16.4 and the artist name 15 -
     * 4 = 11. Above 0.4 only the alpha changes, and the text sizes keep their last values.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val offset = abs(verticalOffset * 1.0f)
        val totalScrollRange = appBarLayout?.totalScrollRange
        if (totalScrollRange != null) {
            val percent = offset / totalScrollRange
            findViewById<ImageView>(R.id.ivArtistBg).alpha = 1.0f - percent
            if (percent <= 0.4f) {
                findViewById<MarqueeTextView>(R.id.tvAlbumName).textSize = 22.0f - 14 * percent
                findViewById<TextView>(R.id.tvArtistsName).textSize = 15.0f - percent * 10
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so the listener is registered only while the activity is in the
        // foreground and is never added twice.
        findViewById<AppBarLayout>(R.id.artistAppBar).removeOnOffsetChangedListener(this)
    }

    override fun onResume() {
        super.onResume()
        findViewById<AppBarLayout>(R.id.artistAppBar).addOnOffsetChangedListener(this)
    }

    /**
     * Position 1 maps to pager index 0 and position 2 to index 1; any other value does nothing.
     * The casts require those indexes to hold an ArtistTab1Fragment and an ArtistTopFragment. Work
     * happens only when that fragment has a player: the adapter's music status is reset, then the
     * first fragment stops its player and the second releases it.
     */
    fun refreshTab(position: Int) {
        when (position) {
            1 -> {
                (pagerAdapter?.fragments?.get(0) as ArtistTab1Fragment).apply {
                    if (player != null) {
                        adapter?.resetAllMusicStatus()
                        stopPlayer()
                    }
                }
            }
            2 -> {
                (pagerAdapter?.fragments?.get(1) as ArtistTopFragment).apply {
                    if (player != null) {
                        adapter?.resetAllMusicStatus()
                        releasePlayer()
                    }
                }
            }
        }
    }

    /************************override method**************************/
    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.activity_artist_detail

    override fun initViews(savedInstanceState: Bundle?) {
        val albumId = musicModel?.albumId ?: ""
        HttpClient().apply {
            baseUrl = "https://api.spotify.com/v1/albums/${albumId}?market=es"
            setupGet()
            addHeader("Authorization", AppSettings.getThirdPartyToken())
            enqueue(AlbumsCallback(this@ArtistDetailActivity))
        }
        val artistId = musicModel?.artistId ?: ""
        HttpClient().apply {
            baseUrl = "https://api.spotify.com/v1/artists/$artistId"
            setupGet()
            addHeader("Authorization", AppSettings.getThirdPartyToken())
            enqueue(ArtistDetailCallback(this@ArtistDetailActivity))
        }

        /**click*/
        findViewById<ImageView>(R.id.ivClose).setOnClickListener(ArtistBackClickListener(this))
    }

    override fun inject(appComponent: AppComponent) {

    }
}
