/*
 * Runs a text search against the remote API and shows the results as a tabbed pager. The keyboard,
 * clear, back and search controls are wired in initViews, and a search is started by the search
 * button and by the listeners built around this activity. Each successful response first tears
 * down the previous pages through clearResults. It then fills the parallel titles and fragments
 * lists, one page per non-empty result section, and attaches a navigator and a FragmentListAdapter
 * to the pager. onDestroy runs the same teardown.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.activitys

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import app.ui.recycler.FragmentListAdapter
import app.artist.pager.DismissLoadingAction
import app.artist.pager.LoadingDialogConsumer
import app.artist.pager.SearchEditorActionListener
import app.artist.pager.SearchPagerAdapter
import app.artist.pager.SearchTextWatcher
import app.artist.pager.ShowKeyboardRunnable
import app.artist.home.SearchSingersFragment
import app.artist.home.SearchSongListFragment
import app.artist.home.SearchSongsFragment
import app.util.AppUtils.debounceClick
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_search.*
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import media.gc.arch.di.component.AppComponent
import media.gc.arch.utils.LifecycleUtils
import media.musicrecognition.freemusicdownload.listentomp3songs.AppBaseActivity
import media.musicrecognition.freemusicdownload.listentomp3songs.R
import media.musicrecognition.freemusicdownload.listentomp3songs.model.SearchModel
import media.musicrecognition.freemusicdownload.listentomp3songs.model.api.ApiService
import media.musicrecognition.freemusicdownload.listentomp3songs.model.api.BaseResponse
import media.musicrecognition.freemusicdownload.listentomp3songs.views.ScaleTransitionPagerTitleView
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class SearchActivity : AppBaseActivity<Any>() {

    /**
     * Assigned in inject and dereferenced in search. If search runs before inject, reading this
     * lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var mAppComponent: AppComponent

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_search
    }

    override fun inject(appComponent: AppComponent) {
        this.mAppComponent = appComponent
    }

    override fun initViews(savedInstanceState: Bundle?) {

        // Opening the keyboard is queued on the field's message queue with a 300 ms delay rather
        // than run at once.
        editSearch.postDelayed(ShowKeyboardRunnable(this), 300)

        editSearch.addTextChangedListener(SearchTextWatcher(this))

        ivBack.debounceClick {
            onBackPressed()
        }

        ivClear.debounceClick {
            editSearch.setText("")
        }

        ivSearch.debounceClick {
            search()
        }

        editSearch.setOnEditorActionListener(SearchEditorActionListener(this))
    }

    /**
     * These fields are filled by a successful search and set back to null or emptied by
     * clearResults. titles and fragments are parallel lists, so titles[i] labels fragments[i].
     */
    var pagerAdapter: FragmentListAdapter? = null
    var navigator: CommonNavigator? = null
    val titles = ArrayList<String>()
    val fragments = ArrayList<Fragment>()
    var titleView: ScaleTransitionPagerTitleView? = null
    var indicator: LinePagerIndicator? = null


    // Shows and then hides the soft keyboard for the given view's window
    fun resetSoftInput(
        activity: Activity,
        edit: View
    ) {
        val mInputMethodManager =
            activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        mInputMethodManager.showSoftInput(edit, InputMethodManager.SHOW_FORCED)
        mInputMethodManager.hideSoftInputFromWindow(edit.windowToken, 0)
    }

    // Removes all result pages and detaches the pager and the tab navigator
    fun clearResults() {
        titles.clear()
        fragments.clear()
        pagerAdapter?.run {
            for (i in fragments.size downTo 0) {
                val frag = fragments.getOrNull(i - 1)
                    ?: continue
                fragments.remove(frag)
                fragmentManager.beginTransaction()
                    .remove(frag)
                    .commit()
            }
            rebuildItemKeys()
            notifyDataSetChanged()
            rebuildStableIds()
        }
        pagerAdapter = null
        if (vp != null)
            vp.adapter = null
        navigator?.adapter = null
        navigator = null
        titleView = null
        indicator = null
    }

    /**
     * The keyboard is dismissed before the empty check, so a blank query still hides the keyboard
     * and sends no request.
     */
    fun search() {
        resetSoftInput(this, ivSearch)
        val txtSearchText = editSearch.text.toString()
        if (TextUtils.isEmpty(txtSearchText)) return
        // The first subscribeOn puts the request on the io scheduler. The later
        // subscribeOn(mainThread) makes LoadingDialogConsumer run on the main thread. doFinally
        // dismisses the loading dialog after success, error or disposal, and the lifecycle binding
        // disposes the stream when the activity ends.
        mAppComponent.repositoryManager().obtainRetrofitService(ApiService::class.java).reqSearch(txtSearchText)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(LoadingDialogConsumer(this))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(DismissLoadingAction(this))
            .compose(LifecycleUtils.bindToLifecycle(this))
            .subscribe(object : ErrorHandleSubscriber<Any>(mAppComponent.rxErrorHandler()) {
                override fun onError(t: Throwable) {
                    super.onError(t)
                }

                // A failed or empty-data response returns before clearResults, so the results
                // already on screen stay visible.
                override fun onNext(o: Any) {
                    val baseResponse = o as BaseResponse<*>
                    if (!baseResponse.isSuccess()) return
                    if (baseResponse.data == null) return

                    val data = baseResponse.data as SearchModel
                    // Only non-empty sections get a tab, always in the order songs, playlist,
                    // singers. For example, no songs, 3 playlists and 2 singers give titles
                    // [playlist, singers] and an offscreen limit of 2.
                    clearResults()
                    if (!data.songData?.lists.isNullOrEmpty()) {
                        titles.add(resources.getString(R.string.text_songs))
                        fragments.add(SearchSongsFragment().apply {
                            arguments = Bundle().apply {
                                putSerializable("ARG_DATA", data.songData)
                            }
                        })
                    }
                    if (!data.songListsData?.lists.isNullOrEmpty()) {
                        titles.add(resources.getString(R.string.text_playlist))
                        fragments.add(SearchSongListFragment().apply {
                            arguments = Bundle().apply {
                                putSerializable("ARG_DATA", data.songListsData)
                            }
                        })
                    }
                    if (!data.singerData?.lists.isNullOrEmpty()) {
                        titles.add(resources.getString(R.string.text_singers))
                        fragments.add(SearchSingersFragment().apply {
                            arguments = Bundle().apply {
                                putSerializable("ARG_DATA", data.singerData)
                            }
                        })
                    }
                    // When every section is empty, the old pages are already gone at this point,
                    // and only the no-data view is shown.
                    if (titles.size <= 0) {
                        lineSearchPage?.visibility = View.GONE
                        lineNoData?.visibility = View.VISIBLE
                        return
                    }
                    navigator = CommonNavigator(this@SearchActivity).apply {
                        adapter = SearchPagerAdapter(this@SearchActivity)
                    }
                    magicIndicator.navigator = navigator
                    ViewPagerHelper.bind(magicIndicator, vp)
                    pagerAdapter = FragmentListAdapter(
                        supportFragmentManager, fragments
                    )
                    // The offscreen limit equals the page count (at most 3), so every result
                    // fragment stays alive while the user switches tabs.
                    vp.offscreenPageLimit = titles.size
                    vp.adapter = pagerAdapter
                    lineSearchPage.visibility = View.VISIBLE
                    lineNoData?.visibility = View.GONE
                }
            })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The keyboard is reset after super.onBackPressed(), which may already have started
        // finishing the activity.
        resetSoftInput(this, ivSearch)
    }

    override fun onDestroy() {
        super.onDestroy()
        clearResults()
    }
}
