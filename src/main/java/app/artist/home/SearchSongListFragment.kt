/*
 * Lists song lists from a SongListsData passed in the fragment's arguments under "ARG_DATA".
 * initView inflates the layout that contains rvSearch. initData attaches a LinearLayoutManager and
 * a new SearchTabSongListAdapter to that RecyclerView, adds one spacing decoration, and loads the
 * argument's lists when they have entries.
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
import kotlinx.android.synthetic.main.fra_search_song_list_layout.*
import media.musicrecognition.freemusicdownload.listentomp3songs.R
import media.musicrecognition.freemusicdownload.listentomp3songs.adapter.SearchTabSongListAdapter
import media.musicrecognition.freemusicdownload.listentomp3songs.model.SongListsData

class SearchSongListFragment  : BaseFragment<Any>() {

    /**
     * Null until initData creates it, and replaced by a new adapter on every initData call.
     */
    var adapter: SearchTabSongListAdapter? = null

    override fun setupFragmentComponent(appComponent: AppComponent) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        val layoutManager = LinearLayoutManager(mContext)
        rvSearch.layoutManager = layoutManager
        adapter = SearchTabSongListAdapter()
        rvSearch.adapter = adapter

        // Checked so that running initData again does not add another 20 dp spacing decoration on
        // top of the first.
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
        // With null arguments the block still runs, but the null casts to SongListsData? and
        // data?.lists skips the rest.
        arguments?.getSerializable("ARG_DATA").let { serializable ->
            val data = serializable as SongListsData?

            data?.lists?.apply {
                if (isNotEmpty()) {
                    adapter?.setNewData(this)
                }
            }
        }
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.fra_search_song_list_layout,
            container,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
