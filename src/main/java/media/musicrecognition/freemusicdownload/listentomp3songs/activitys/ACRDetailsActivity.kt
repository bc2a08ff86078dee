/*
 * Shows the details of a recognised song passed in as a serialized intent extra: title, artist,
 * cover and background images, and a set of buttons whose visibility depends on whether the song
 * has a preview URL and an external link. While filling the screen it also appends the song to the
 * saved history list unless an entry with the same title is already there. Clicks lead to the
 * artist page, a share sheet, the external link or YouTube, and playback is handed to listener
 * objects that read and write this activity's public fields. PlayerProgressHandler uses
 * isFirstStart, isPlaying and player, and onPause resets them so each resume starts from a
 * stopped, released player.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.activitys

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson
import media.gc.arch.di.component.AppComponent
import com.makeramen.roundedimageview.RoundedImageView
import app.util.AppUtils.debounceClick
import app.util.AppUtils.shareText
import java.lang.ref.WeakReference
import media.musicrecognition.freemusicdownload.listentomp3songs.AppBaseActivity
import media.musicrecognition.freemusicdownload.listentomp3songs.R
import media.musicrecognition.freemusicdownload.listentomp3songs.manager.UserManagers
import media.musicrecognition.freemusicdownload.listentomp3songs.model.ACRHisModel
import media.musicrecognition.freemusicdownload.listentomp3songs.model.ACRMusicDetailsModel
import app.settings.Analytics
import app.image.glide.ConnectionLevel
import app.image.glide.GlideImageLoader
import app.artist.pager.DetailBackClickListener
import app.artist.pager.MoreMenuClickListener
import app.artist.pager.PlayPauseClickListener
import app.player.AudioPlayer
import app.util.json.LogDispatcher

class ACRDetailsActivity : AppBaseActivity<Any>() {

    /**
     * Read lazily on first use from the "music_model" extra that start writes; it stays null if
     * the extra is missing, and every use below goes through a null check.
     */
    val musicModel: ACRMusicDetailsModel? by lazy {
        intent.getSerializableExtra("music_model") as ACRMusicDetailsModel?
    }

    // 当前是否正在播放
    @JvmField var isPlaying: Boolean = false
    // 播放器
    @JvmField var player: AudioPlayer? = null
    // 标记是否第一次开始播放
    @JvmField var isFirstStart: Boolean = true

    /**
     * Nothing is injected; all data comes from the launching intent.
     */
    override fun inject(appComponent: AppComponent) {
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_acrdetails
    }

    companion object {
        /**
         * JvmOverloads lets Java callers omit from, which then defaults to an empty string.
         */
        @JvmStatic @JvmOverloads
        fun start(context: Context, musicModel: ACRMusicDetailsModel?, from: String = "") {
            val intent = Intent(context, ACRDetailsActivity::class.java)
            intent.putExtra("from", from)
            intent.putExtra("music_model", musicModel)
            context.startActivity(intent)
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The whole model is logged as JSON before any view is filled.
        LogDispatcher.log("ACRDetailsActivity", "initACRDetailsData:\n" + Gson().toJson(musicModel))

        // With a null model no text, image or history entry is set, but the click listeners
        // further down are still attached.
        musicModel?.let {
            findViewById<TextView>(R.id.tvMusicName).text = it.title
            findViewById<TextView>(R.id.tvMusicAuthor).text = it.artisName

            // The preview URL picks the layout: without one the play control is hidden and the
            // link buttons depend on external_urls; with one the play control and the Spotify
            // button are shown.
            if (TextUtils.isEmpty(it.preview_url)) {
                if (TextUtils.isEmpty(it.url)) {
                    val cover = findViewById<RoundedImageView>(R.id.rvMusicCover)
                    // The WeakReference is dereferenced at once while this activity is still
                    // strongly held, so context is this activity whenever the check passes.
                    if (GlideImageLoader.isValidContext(this)) {
                        val context = WeakReference<Context>(this).get()
                        if (context != null) {
                            Glide.with(context).load(R.drawable.music_test).placeholder(0).error(0).into(cover)
                        }
                    }
                    GlideImageLoader.blurImage(
                        this, R.drawable.music_test, findViewById<ImageView>(R.id.ivMusicBg), 25f,
                        0.1f
                    )
                } else {
                    GlideImageLoader.loadImage(
                        this, it.url, findViewById<RoundedImageView>(R.id.rvMusicCover)
                    )
                    GlideImageLoader
                        .blurImage(this, it.url, findViewById<ImageView>(R.id.ivMusicBg), 25f, 0.1f)
                }

                // No external link leaves YouTube as the only way out; with one, the Spotify
                // button and the artist button are shown instead.
                if (TextUtils.isEmpty(it.external_urls)) {
                    findViewById<TextView>(R.id.tvGoSpotify).visibility = View.GONE
                    findViewById<TextView>(R.id.tvGoYoutube).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivMain).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.tvGoSpotify).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvGoYoutube).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivMain).visibility = View.VISIBLE
                }
                // Hidden because there is no preview to play.
                findViewById<RelativeLayout>(R.id.rvPlayPauseLayout).visibility = View.GONE
            } else {
                // Only this branch passes defaultimage as an extra argument to the loader.
                GlideImageLoader.loadImage(
                    this, it.url, findViewById<RoundedImageView>(R.id.rvMusicCover),
                    R.drawable.defaultimage
                )
                GlideImageLoader.blurImage(
                    this, it.url, findViewById<ImageView>(R.id.ivMusicBg), 25f,
                    0.1f
                )

                // 有试听地址
                findViewById<TextView>(R.id.tvGoSpotify).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvGoYoutube).visibility = View.GONE
                findViewById<ImageView>(R.id.ivMain).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rvPlayPauseLayout).visibility = View.VISIBLE
            }

            // 音乐添加到历史
            musicModel?.let { model ->
                val acrHisModel = ACRHisModel()
                // The new id is one above the largest stored hisId, with null ids counted as 0:
                // ids [3, null, 7] give 8, while a null or empty list gives 1.
                val hisList = UserManagers.loadHisList()
                val maxHisId: Int =
                    if (hisList != null && hisList.size > 0) hisList.maxOfOrNull { acrMusicModel -> acrMusicModel.hisId ?: 0 }
                        ?.plus(
                            1
                        )
                            ?: 1 else 1
                acrHisModel.apply {
                    hisId = maxHisId
                    title = model.title
                    artisName = model.artisName
                    artistId = model.artistId
                    albumId = model.albumId
                    url = model.url
                    preview_url = model.preview_url
                    external_urls = model.external_urls
                    youTobeId = model.youTobeId
                    spotifyId = model.spotifyId
                    createTime = System.currentTimeMillis()
                }

                // The list is loaded again, and this second copy is the one that is changed and
                // saved. Duplicates are detected by title alone, so a different song with an
                // existing title is not added, yet the list is saved in every case.
                val hisList2 = UserManagers.loadHisList()
                var isContain = false
                hisList2?.let { list ->
                    list.forEach { hisModel ->
                        if (acrHisModel.title == hisModel.title) {
                            isContain = true
                        }
                    }
                }
                if (!isContain)
                    hisList2?.add(acrHisModel)
                UserManagers.saveHisList(Gson().toJson(hisList2))
            }
        }

        findViewById<ImageView>(R.id.ivBack).setOnClickListener(DetailBackClickListener(this))
        // The exit animation and the analytics event run after either branch, even when only the
        // network toast is shown.
        findViewById<ImageView>(R.id.ivMain).debounceClick {
            // 跳转进入主播详情页
            if (ConnectionLevel.getLevel(this) == ConnectionLevel.NONE) {
                Toast.makeText(this, getString(R.string.acrmusic_network_error), Toast.LENGTH_SHORT).show()
            } else {
                val intent = Intent(this, ArtistDetailActivity::class.java)
                intent.putExtra("from", "")
                intent.putExtra("music_model", musicModel)
                startActivity(intent)
            }
            overridePendingTransition(R.anim.noanim, R.anim.common_slide_out_right)
            Analytics.logEvent("click_acr_details_singer_home")
        }
        findViewById<ImageView>(R.id.ivShare).debounceClick {
            val text = getString(R.string.acrmusic_share_text) + " #" + getString(R.string.app_name)
            val query = StringBuffer()
            if (!TextUtils.isEmpty(musicModel?.external_urls))
                query.append("\n\n" + musicModel?.external_urls)
            if (!TextUtils.isEmpty(musicModel?.youTobeId))
                query.append("\n\n" + "http://www.youtube.com/watch?v=" + musicModel?.youTobeId)
            val content = text + "\n\n" + musicModel?.title + " · " + musicModel?.artisName + query
            shareText(this, content)
            Analytics.logEvent("click_acr_details_share")
        }
        findViewById<ImageView>(R.id.ivMore).setOnClickListener(MoreMenuClickListener(this))
        findViewById<MaterialCardView>(R.id.auditionPlay).setOnClickListener(
            PlayPauseClickListener(
                this
            )
        )
        findViewById<TextView>(R.id.tvGoSpotify).debounceClick {
            // A failure to open the link shows the error toast; the click is still logged.
            try {
                val uri = Uri.parse(musicModel?.external_urls)
                val itl = Intent(Intent.ACTION_VIEW, uri)
                startActivity(itl)
            } catch (e: Exception) {
                Toast.makeText(this, getString(R.string.str_hint_spotify_error), Toast.LENGTH_SHORT).show()
            }
            Analytics.logEvent("click_acr_details_go_spotify")
        }
        findViewById<TextView>(R.id.tvGoYoutube).debounceClick {
            // The search text is title and artist joined by a space; a null model makes both parts
            // "null".
            val defaultMsg = StringBuilder().append(musicModel?.title).append(' ').append(
                musicModel?.artisName
            ).toString()
            // A known video id opens the watch URL through any app that handles it; otherwise a
            // search URL is sent to the YouTube app's own class, so without that app startActivity
            // throws and the toast is shown.
            if (musicModel != null && !TextUtils.isEmpty(musicModel!!.youTobeId)) {
                try {
                    val intent =
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://www.youtube.com/watch?v=" + musicModel?.youTobeId)
                        )
                    startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(this, getString(R.string.acrmusic_not_install_youtube), Toast.LENGTH_SHORT)
                        .show()
                }
            } else {
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    // Uri.encode escapes the query, so "Hello Adele" becomes "Hello%20Adele".
                    intent.data = Uri.parse("https://www.youtube.com/results?search_query=" + Uri.encode(defaultMsg))
                    intent.setClassName(
                        "com.google.android.youtube",
                        "com.google.android.youtube.UrlActivity"
                    )
                    startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(this, getString(R.string.acrmusic_not_install_youtube), Toast.LENGTH_SHORT)
                        .show()
                }
            }
            Analytics.logEvent("click_acr_details_go_youtube")
        }
    }

    /**
     * Passing 0 for both animations after super.finish removes the close transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * The player is usually already null here because onPause releases it, so this only matters
     * when onPause did not run first.
     */
    override fun onDestroy() {
        super.onDestroy()
        player?.let {
            isPlaying = false
            it.release()
            player = null
        }
    }

    /**
     * Resetting isFirstStart makes the next playback callback take the first-start branch again,
     * swapping the spinner for the stop icon, and the icon is set back to play to match the
     * released player.
     */
    override fun onPause() {
        super.onPause()
        isPlaying = false
        player?.release()
        player = null
        isFirstStart = true
        findViewById<ImageView>(R.id.ivPlayPause).setImageResource(R.drawable.music_play)
    }
}
