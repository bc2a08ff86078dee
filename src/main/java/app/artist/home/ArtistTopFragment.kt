/*
 * Shows an artist's top tracks in a vertical list. initData sends an authorised GET for the artist
 * id passed in the arguments, then builds the list and its adapter; the response callback later
 * fills the adapter, and child clicks go to a listener holding this fragment. Playback lives in
 * the player field, released on pause and destroy, with the adapter's music status also reset on
 * pause.
 */
package app.artist.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.glide.HttpClient
import app.player.AudioPlayer
import app.settings.AppSettings
import media.gc.arch.base.BaseFragment
import media.gc.arch.di.component.AppComponent
import media.musicrecognition.freemusicdownload.listentomp3songs.R
import media.musicrecognition.freemusicdownload.listentomp3songs.adapter.ArtistTab2Adapter

class ArtistTopFragment: BaseFragment<Any>() {

    @JvmField var adapter: ArtistTab2Adapter? = null
    var player: AudioPlayer? = null
    var playingId = ""

    override fun setupFragmentComponent(appComponent: AppComponent) {

    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_artist_detail_tab2, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A missing argument or missing arguments give an empty id, and the request is still sent.
        val id = arguments?.getString("artistId") ?: ""
        // Requests the artist's top tracks; the callback fills the list
        val client = HttpClient().also {
            // Uses the Spotify Web API top-tracks endpoint with the market fixed to es.
            it.baseUrl = "https://api.spotify.com/v1/artists/" + id + "/top-tracks?market=es"
            it.setupGet()
            it.addHeader("Authorization", AppSettings.getThirdPartyToken())
            it.enqueue(ArtistTopResponseCallback(this))
        }

        val layoutManager = LinearLayoutManager(mContext)
        requireView().findViewById<RecyclerView>(R.id.rvArtist).layoutManager = layoutManager
        adapter = ArtistTab2Adapter()
        requireView().findViewById<RecyclerView>(R.id.rvArtist).adapter = adapter
        adapter?.setOnItemChildClickListener(ArtistTab2ChildClickListener(this))
    }

    /**
     * Releasing then nulling makes repeat calls do nothing, so onPause followed by onDestroy
     * releases the player only once.
     */
    fun releasePlayer() {
        player?.release()
        player = null
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        adapter?.resetAllMusicStatus()
        releasePlayer()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
