/*
 * Lists songs from a SongData found in the fragment's arguments under "ARG_DATA" and reacts to row
 * taps. initView inflates the layout holding rvSearch. initData sets up that RecyclerView with a
 * SearchTabSongsAdapter, a single spacing decoration and the argument's songs. It then registers a
 * SongItemClickListener that keeps a reference to this fragment for its mContext.
 */
package app.artist.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.recycler.SpacingItemDecoration
import app.util.AppUtils
import media.gc.arch.base.BaseFragment
import media.gc.arch.di.component.AppComponent
import kotlinx.android.synthetic.main.fra_search_songs_layout.*
import media.musicrecognition.freemusicdownload.listentomp3songs.R
import media.musicrecognition.freemusicdownload.listentomp3songs.adapter.SearchTabSongsAdapter
import media.musicrecognition.freemusicdownload.listentomp3songs.model.SongData

class SearchSongsFragment : BaseFragment<Any>() {

    /**
     * Created in initData. The click listener reads rows through the adapter it is attached to,
     * not through this field.
     */
    var adapter: SearchTabSongsAdapter? = null

    override fun setupFragmentComponent(appComponent: AppComponent) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        val layoutManager = LinearLayoutManager(mContext)
        rvSearch.layoutManager = layoutManager
        adapter = SearchTabSongsAdapter()
        rvSearch.adapter = adapter

        // Skipped when a decoration already exists, so repeated setup keeps the 20 dp gap from
        // doubling.
        if (rvSearch.itemDecorationCount <= 0) {
            rvSearch.addItemDecoration(
                SpacingItemDecoration(
                    0,
                    0,
                    0,
                    0,
                    AppUtils.dpToPx(mContext, 20F),
                    0
                )
            )
        }
        arguments?.getSerializable("ARG_DATA").let { serializable ->
            val data = serializable as SongData?

            data?.lists?.apply {
                // An empty or missing list leaves the adapter as constructed.
                if (isNotEmpty()) {
                    adapter?.setNewData(this)
                }
            }
        }
        // Registered on each new adapter, so every initData call wires clicks again.
        adapter?.setOnItemClickListener(
            SongItemClickListener(this)
        )
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fra_search_songs_layout,
            container,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
