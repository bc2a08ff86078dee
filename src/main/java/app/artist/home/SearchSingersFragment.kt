/*
 * Shows a vertical list of singers taken from a SingerData stored in the fragment's arguments
 * under "ARG_DATA". initView inflates the layout that holds rvSearch. initData then wires that
 * RecyclerView to a fresh SearchSingersAdapter, adds spacing and hands the argument's lists to the
 * adapter.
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
import kotlinx.android.synthetic.main.fra_search_singers_layout.*
import media.musicrecognition.freemusicdownload.listentomp3songs.R
import media.musicrecognition.freemusicdownload.listentomp3songs.adapter.SearchSingersAdapter
import media.musicrecognition.freemusicdownload.listentomp3songs.model.SingerData

class SearchSingersFragment : BaseFragment<Any>() {

    var adapter: SearchSingersAdapter? = null

    override fun setupFragmentComponent(appComponent: AppComponent) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        val layoutManager = LinearLayoutManager(mContext)
        rvSearch.layoutManager = layoutManager
        adapter = SearchSingersAdapter()
        rvSearch.adapter = adapter

        // The guard stops repeat initData calls on the same RecyclerView from stacking a second
        // spacing decoration. The only non-zero argument is 20 dp converted to pixels.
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
        // Plain let runs even when there are no arguments. A null casts to a null SingerData and
        // nothing is loaded, while a stored value of another type makes the cast throw.
        arguments?.getSerializable("ARG_DATA").let { serializable ->
            val data = serializable as SingerData?

            data?.lists?.apply {
                // An empty list is skipped, leaving the adapter as it was constructed.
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
        return inflater.inflate(
            R.layout.fra_search_singers_layout,
            container,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
