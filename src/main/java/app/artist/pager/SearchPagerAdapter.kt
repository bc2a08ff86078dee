/*
 * Builds the tab strip for the search screen's navigator: one title per entry in activity.titles
 * and a single underline indicator. Each view it creates is also stored on the activity, replacing
 * the previous one. After setup, activity.titleView therefore holds the last tab built and
 * activity.indicator the latest indicator. Tapping a title passes its index to
 * SearchTabClickListener.
 */
package app.artist.pager

import android.content.Context
import android.view.animation.DecelerateInterpolator
import app.util.AppUtils
import media.musicrecognition.freemusicdownload.listentomp3songs.R
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.SearchActivity
import media.musicrecognition.freemusicdownload.listentomp3songs.views.ScaleTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class SearchPagerAdapter(private val activity: SearchActivity) : CommonNavigatorAdapter() {
    override fun getCount(): Int {
        return activity.titles.size
    }

    /**
     * Needs a non-null context, since dpToPx is given context!!.
     */
    override fun getIndicator(context: Context?): IPagerIndicator {
        activity.indicator = LinePagerIndicator(context)
        if (activity.indicator != null) {
            // Wrap-content mode sizes the line to the title text rather than to the whole tab.
            activity.indicator!!.setMode(LinePagerIndicator.MODE_WRAP_CONTENT)
        }

        if (activity.indicator != null) {
            // 3.5 dp is converted to pixels, so the line's thickness scales with screen density.
            activity.indicator!!.setLineHeight(AppUtils.dpToPx(context!!, 3.5f).toFloat())
        }
        if (activity.indicator != null) {
            activity.indicator!!.setColors(activity.resources.getColor(R.color.pink_FD471C))
        }
        if (activity.indicator != null) {
            // The line's trailing edge decelerates as it slides toward the newly selected tab.
            activity.indicator!!.setEndInterpolator(
                DecelerateInterpolator(
                    2.0f
                )
            )
        }

        return activity.indicator!!
    }

    override fun getTitleView(
        context: Context?, index: Int
    ): IPagerTitleView {
        // Called for each index from 0 to getCount() minus 1; the same index picks the title text
        // and is handed to the click listener.
        activity.titleView = ScaleTransitionPagerTitleView(context)
        if (activity.titleView != null) {
            activity.titleView!!.setNormalColor(activity.resources.getColor(R.color.gray_999999))
        }
        if (activity.titleView != null) {
            activity.titleView!!.setSelectedColor(activity.resources.getColor(R.color.white))
        }
        if (activity.titleView != null) {
            activity.titleView!!.setTextSize(17.0f)
        }
        if (activity.titleView != null) {
            activity.titleView!!.setText(activity.titles[index])
        }
        if (activity.titleView != null) {
            activity.titleView!!.setOnClickListener(SearchTabClickListener(activity, index))
        }
        return activity.titleView!!
    }
}
