package app.artist.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.player.AudioPlayer
import app.util.AppUtils.debounceClick
import kotlinx.android.synthetic.main.fragment_artist_detail_tab1.*
import media.gc.arch.base.BaseFragment
import media.gc.arch.di.component.AppComponent
import media.musicrecognition.freemusicdownload.listentomp3songs.R
import media.musicrecognition.freemusicdownload.listentomp3songs.adapter.ArtistTab1Adapter
import media.musicrecognition.freemusicdownload.listentomp3songs.fragments.ArtistDetailTab1BottomListener
import media.musicrecognition.freemusicdownload.listentomp3songs.model.AlbumsModel

class ArtistTab1Fragment : BaseFragment<Any>() {

    /**
     * ArtistTab1ChildClickListener replaces this on each play tap. It is null when nothing is
     * loaded.
     */
    var player: AudioPlayer? = null
    var adapter: ArtistTab1Adapter? = null
    /**
     * Id of the track last started, compared on the next play tap. It is empty until the first
     * tap.
     */
    var playingId = ""

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_artist_detail_tab1, container, false)
    }

    val albumsModel: AlbumsModel?
        get() {
            // Read from the arguments on every access. It is null when there are no arguments or
            // no DATA entry.
            return arguments?.getSerializable("DATA") as AlbumsModel?
        }

    @SuppressLint("SetTextI18n", "InflateParams")
    override fun initData(savedInstanceState: Bundle?) {
        val llm = LinearLayoutManager(mContext)
        rvArtist.layoutManager = llm
        adapter = ArtistTab1Adapter()
        rvArtist.adapter = adapter
        if (albumsModel != null) {
            val copyrights = albumsModel?.copyrights
            val gItems = albumsModel?.tracks?.items
            val gImages = albumsModel?.images
            // Every track gets the album image at index 2, or the last one when there are fewer.
            if (!gImages.isNullOrEmpty()) {
                gItems?.forEach {
                    // With five images, index 2 is used; with two images, lastIndex 1 is used.
                    it.imagesUrl = gImages[minOf(2, gImages.lastIndex)].url
                }
            }
            if (!gItems.isNullOrEmpty()) {
                adapter?.setNewData(gItems)
                val footerView = LayoutInflater.from(mContext).inflate(R.layout.tab1_footer_layout, null)
                val tvFooterTitle = footerView.findViewById<TextView>(R.id.tvFooterTitle)
                val tvLoadmore = footerView.findViewById<TextView>(R.id.tvLoadmore)
                adapter?.addFooterView(footerView)
                if (!copyrights.isNullOrEmpty()) {
                    val con1 = if (copyrights[0].type == "C") "\u00A9" else "\u2117"
                    if (copyrights[0].text.contains("\u00A9"))
                        tvFooterTitle.text = copyrights[0].text
                    else tvFooterTitle.text = "$con1\t${copyrights[0].text}"
                }

                tvLoadmore.debounceClick(block = ArtistDetailTab1BottomListener(this))
            }
        }
        adapter?.setOnItemChildClickListener(ArtistTab1ChildClickListener(this))
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {}

    fun stopPlayer() {
        player?.release()
        player = null
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        player = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Row statuses are reset before the player is released, so no row stays marked once
        // playback stops on pause.
        adapter?.resetAllMusicStatus()
        stopPlayer()
    }
}
