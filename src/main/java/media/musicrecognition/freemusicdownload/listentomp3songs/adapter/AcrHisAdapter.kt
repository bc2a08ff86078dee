/*
 * Binds song-recognition history rows, one ACRHisModel each, showing a Glide-loaded cover, the
 * title, the artist name and a relative "time ago" label built from createTime. The options icon
 * is registered as a child click target, so the screen hosting this adapter reacts to it through
 * the child-click listener rather than here.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.adapter

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import media.musicrecognition.freemusicdownload.listentomp3songs.R
import media.musicrecognition.freemusicdownload.listentomp3songs.model.ACRHisModel
import java.lang.ref.WeakReference

/**
 * 识歌历史adapter
 * */
class AcrHisAdapter : BaseQuickAdapter<ACRHisModel, BaseViewHolder>(R.layout.item_acrhis_lay) {
    /**
     * Registers the options icon as a child click target; the click itself is handled through
     * the adapter's child-click listener.
     */
    override fun convert(helper: BaseViewHolder, item: ACRHisModel) {
        helper.addOnClickListener(R.id.ivOpt)
        val context = mContext
        val url = item.url
        val imageView = helper.getView<ImageView>(R.id.ivMusicCover)
        // The cover is loaded only when the adapter has a context and, if that context is an
        // Activity, it is neither destroyed nor finishing; otherwise no load starts and the image
        // view keeps whatever it showed before.
        val canLoadImage = if (context != null) {
            if (context is Activity) {
                !context.isDestroyed && !context.isFinishing
            } else {
                true
            }
        } else {
            false
        }
        if (canLoadImage) {
            val contextRef = WeakReference<Context>(context)
            contextRef.get()?.apply {
                // The music logo is shown both while the cover loads and when the URL fails to
                // load.
                Glide.with(this)
                        .load(url)
                        .placeholder(R.drawable.music_logo)
                        .error(R.drawable.music_logo)
                        .into(imageView)
            }
            // 使用 contextRef.get() 来获取 Context 对象
        }

        helper.setText(R.id.tv_music_title, item.title)
        helper.setText(R.id.sub_title_tv, item.artisName)
        val timestamp = item.createTime
        var time = ""
        val ctx = mContext
        // Age in whole seconds, turned into the largest unit that stays under its limit, with a
        // month counted as 30 days and a year as 12 such months. Example: 5400 s is 90 minutes,
        // which is not under 60, so it becomes 1 hour and the label reads 1 followed by the
        // hour_ago text. A createTime in the future gives a negative diff and falls into the
        // seconds branch.
        val diff = (System.currentTimeMillis() - timestamp) / 1000
        if (diff < 60) time = diff.toString() + " " + ctx.getString(R.string.second_ago)
        else if (diff / 60 < 60) time = (diff / 60).toString() + " " + ctx.getString(R.string.min_ago)
        else if (diff / 60 / 60 < 24) time = (diff / 60 / 60).toString() + " " + ctx.getString(R.string.hour_ago)
        else if (diff / 60 / 60 / 24 < 30) time =
                (diff / 60 / 60 / 24).toString() + " " + ctx.getString(R.string.day_ago)
        else if (diff / 60 / 60 / 24 / 30 < 12) time =
                (diff / 60 / 60 / 24 / 30).toString() + " " + ctx.getString(R.string.month_ago)
        else time = (diff / 60 / 60 / 24 / 30 / 12).toString() + "  " + ctx.getString(R.string.year_ago)

        helper.setText(R.id.tv_time_ago, time)
    }
}
