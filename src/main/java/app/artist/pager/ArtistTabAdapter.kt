/*
 * Supplies the tab strip of ArtistDetailActivity: one scaling title for each entry in titles, and
 * one line indicator under the selected tab. Each view it builds is also stored on the activity,
 * in indicator and titleView. A tap on a title goes to a TabClickListener that carries that
 * title's index.
 */
package app.artist.pager

import android.content.Context
import android.view.animation.DecelerateInterpolator
import app.util.AppUtils
import media.musicrecognition.freemusicdownload.listentomp3songs.R
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.ArtistDetailActivity
import media.musicrecognition.freemusicdownload.listentomp3songs.views.ScaleTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class ArtistTabAdapter(private val titles: List<String>, val activity: ArtistDetailActivity) : CommonNavigatorAdapter() {

    override fun getCount() = titles.size

    /**
     * Each call replaces activity.indicator with a new line indicator, so the activity always
     * holds the one built last.
     */
    override fun getIndicator(context: Context?): IPagerIndicator {
        activity.indicator = LinePagerIndicator(context)
        activity.indicator?.mode = LinePagerIndicator.MODE_WRAP_CONTENT
        // The line is 3.5 dp tall, converted to pixels. The context must not be null here.
        activity.indicator?.lineHeight = AppUtils.dpToPx(context!!, 3.5f).toFloat()
        activity.indicator?.setColors(activity.resources.getColor(R.color.ausclobleadcolor))
        activity.indicator?.endInterpolator = DecelerateInterpolator(2.0f)
        return activity.indicator!!
    }

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        // This is called once for each index, and activity.titleView is overwritten each time.
        // After the strip is built, titleView holds the title built last, not necessarily the
        // selected one.
        activity.titleView = ScaleTransitionPagerTitleView(context)
        activity.titleView?.normalColor = activity.resources.getColor(R.color.silverCardColor)
        activity.titleView?.selectedColor = activity.resources.getColor(R.color.white)
        activity.titleView?.textSize = 17F
        activity.titleView?.text = titles[index]
        // The index given to TabClickListener is the same one used to pick titles[index], so a tap
        // reports the position of the title shown.
        activity.titleView?.setOnClickListener(TabClickListener(activity, index))
        return activity.titleView!!
    }
}
