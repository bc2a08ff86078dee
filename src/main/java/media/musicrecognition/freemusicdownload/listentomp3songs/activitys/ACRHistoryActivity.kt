/*
 * Shows the saved recognition history in a vertical list, with a close button in the toolbar.
 * initViews builds the toolbar, then creates AcrHisAdapter with an empty view placed in the
 * frameNull container and attaches it to the list. It then fills the adapter from
 * UserManagers.loadHisList and wires the item and child click listeners, each of which receives
 * this activity.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.activitys

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import media.gc.arch.di.component.AppComponent
import media.musicrecognition.freemusicdownload.listentomp3songs.AppBaseActivity
import media.musicrecognition.freemusicdownload.listentomp3songs.R
import media.musicrecognition.freemusicdownload.listentomp3songs.adapter.AcrHisAdapter
import app.artist.pager.HistoryBackClickListener
import app.artist.pager.HistoryChildClickListener
import app.artist.pager.HistoryItemClickListener
import media.musicrecognition.freemusicdownload.listentomp3songs.manager.UserManagers
import app.util.AppUtils
import app.ui.recycler.SpacingItemDecoration

class ACRHistoryActivity : AppBaseActivity<Any?>() {
    /**
     * Created in initViews and null until then, so the safe calls on it do nothing before that
     * point.
     */
    var hisAdapter: AcrHisAdapter? = null

    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.activity_a_history

    override fun initViews(savedInstanceState: Bundle?) {
        title = getString(R.string.str_recognition_record)
        findViewById<Toolbar>(R.id.toolbar).apply {
            setContentInsetStartWithNavigation(0)
            setNavigationIcon(R.drawable.ic_close)
            setNavigationOnClickListener(HistoryBackClickListener(this@ACRHistoryActivity))
        }
        val mLayoutManager = LinearLayoutManager(this@ACRHistoryActivity)
        findViewById<RecyclerView>(R.id.rvArcHis).apply {
            layoutManager = mLayoutManager
            hisAdapter = AcrHisAdapter()
            hisAdapter?.setEmptyView(
                R.layout.item_empty_view,
                this@ACRHistoryActivity.findViewById<FrameLayout>(R.id.frameNull)
            )
            // Adds the spacing decoration only when the list has none, so a second run of
            // initViews does not stack spacing. The 10dp value is converted to pixels for this
            // screen's density.
            if (itemDecorationCount <= 0) {
                addItemDecoration(
                    SpacingItemDecoration(
                        0, 0, 0, 0,
                        AppUtils.dpToPx(this@ACRHistoryActivity, 10f), 0
                    )
                )
            }
            adapter = hisAdapter
        }

        //load recognize history data
        val savedList = UserManagers.loadHisList()
        // A null or empty saved list leaves the adapter without data instead of replacing its
        // contents.
        if (savedList != null && savedList.isNotEmpty()) {
            hisAdapter?.setNewData(savedList)
        }

        hisAdapter?.setOnItemClickListener(HistoryItemClickListener(this@ACRHistoryActivity))
        hisAdapter?.setOnItemChildClickListener(HistoryChildClickListener(this@ACRHistoryActivity))
    }

    override fun inject(appComponent: AppComponent) {

    }
}
