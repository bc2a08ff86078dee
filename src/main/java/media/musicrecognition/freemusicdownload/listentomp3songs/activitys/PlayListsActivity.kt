/*
 * Shows playlists in a two-column grid and closes when the back image is tapped through
 * debounceClick. initViews attaches a new PlayListsAdapter and fills it with placeholder entries.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.activitys

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import media.gc.arch.di.component.AppComponent
import media.musicrecognition.freemusicdownload.listentomp3songs.AppBaseActivity
import media.musicrecognition.freemusicdownload.listentomp3songs.R
import media.musicrecognition.freemusicdownload.listentomp3songs.adapter.PlayListsAdapter
import app.util.AppUtils.debounceClick

class PlayListsActivity : AppBaseActivity<Any?>() {
    var playListsAdapter: PlayListsAdapter? = null

    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.activity_play_list

    override fun initViews(savedInstanceState: Bundle?) {
        val mLayoutManager = GridLayoutManager(this, 2)
        // The adapter is created before the RecyclerView receives it, so the field is already set
        // when setNewData runs below.
        playListsAdapter = PlayListsAdapter()
        findViewById<RecyclerView>(R.id.rvPlayLists).apply {
            layoutManager = mLayoutManager
            adapter = playListsAdapter
        }


        //test data
        val testList = arrayListOf<String>()
        // 0..21 is inclusive, so the list holds 22 identical names, which fill 11 rows in the
        // two-column grid.
        for (i in 0..21) {
            testList.add("The name of playlist")
        }
        playListsAdapter?.setNewData(testList)

        findViewById<ImageView>(R.id.ivBack).debounceClick {
            finish()
        }
    }

    override fun inject(appComponent: AppComponent) {

    }
}
