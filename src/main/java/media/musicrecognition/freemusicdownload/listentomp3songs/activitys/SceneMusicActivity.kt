/*
 * Shows scene music entries in a two-column grid and closes when the back image is tapped through
 * debounceClick. initViews attaches a new SceneMusicListAdapter and fills it with placeholder
 * entries.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.activitys

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import media.gc.arch.di.component.AppComponent
import media.musicrecognition.freemusicdownload.listentomp3songs.AppBaseActivity
import media.musicrecognition.freemusicdownload.listentomp3songs.R
import media.musicrecognition.freemusicdownload.listentomp3songs.adapter.SceneMusicListAdapter
import app.util.AppUtils.debounceClick

class SceneMusicActivity : AppBaseActivity<Any?>() {
    var sceneMusicAdapter: SceneMusicListAdapter? = null

    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.activity_scene_music_list

    override fun initViews(savedInstanceState: Bundle?) {
        val mLayoutManager = GridLayoutManager(this, 2)
        // The adapter is created before the RecyclerView receives it, so the field is already set
        // when setNewData runs below.
        sceneMusicAdapter = SceneMusicListAdapter()
        findViewById<RecyclerView>(R.id.rvSceneMusicList).apply {
            layoutManager = mLayoutManager
            adapter = sceneMusicAdapter
        }


        //test data
        val testList = arrayListOf<String>()
        // 0..21 is inclusive, giving 22 empty strings, which fill 11 rows in the two-column grid.
        for (i in 0..21) {
            testList.add("")
        }
        sceneMusicAdapter?.setNewData(testList)

        findViewById<ImageView>(R.id.ivBack).debounceClick {
            finish()
        }
    }

    override fun inject(appComponent: AppComponent) {

    }
}
