/*
 * Lists an artist's top tracks (CTrack) with title, first artist name, an album cover and a
 * play-state look driven by isMusicStatus. The more and play controls are child click targets for
 * the hosting screen. setMusicStatusById marks one track by id and zeroes the rest,
 * resetAllMusicStatus zeroes all of them, and both then request a full redraw so convert reapplies
 * the state.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import media.musicrecognition.freemusicdownload.listentomp3songs.R
import media.musicrecognition.freemusicdownload.listentomp3songs.model.CTrack
import app.image.glide.GlideImageLoader

class ArtistTab2Adapter : BaseQuickAdapter<CTrack, BaseViewHolder>(R.layout.layout_artist_tab2_item) {
    override fun convert(helper: BaseViewHolder, item: CTrack) {
        helper.addOnClickListener(R.id.ivMore)
        helper.addOnClickListener(R.id.cdPlay)
        helper.setText(R.id.title_tv, item.name)
        // At least one artist is required per track, since index 0 is read without a check.
        helper.setText(R.id.sub_title_tv, item.artists[0].name)


        // Only a non-empty image list is used, and the cover taken is the entry at index 2, or the
        // last one when there are fewer.
        val images = item.album.images
        // A null or empty image list leaves the image view untouched. Example: with three images
        // index 2 is used; with one image minOf(2, 0) picks index 0.
        if (images != null && !images.isEmpty()) {
            GlideImageLoader.loadImage(mContext, images[minOf(2, images.lastIndex)].url, helper.getView(R.id.ivImage))
        }
        var stateTag = helper.getView(R.id.stateTag) as ImageView
        var main = helper.getView(R.id.mainLayout) as RelativeLayout
        var loadBar = helper.getView(R.id.loadingbar) as ProgressBar
        val previewIv = helper.getView(R.id.previewAble) as ImageView
        // A missing preview URL dims the row to 30% and shows the previewAble marker; otherwise
        // the row is opaque and the marker hidden.
        if (TextUtils.isEmpty(item.preview_url)) {
            main.alpha = 0.3F
            previewIv.visibility = View.VISIBLE
        } else {
            main.alpha = 1F
            previewIv.visibility = View.GONE
        }
        // 10 means loading: the bar is shown and stateTag is not changed. 20 shows the stop icon
        // on the selected background. Anything else shows the play icon on the normal background.
        if (item.isMusicStatus == 10) {//loading
            loadBar.visibility = View.VISIBLE
            main.setBackgroundResource(R.drawable.bg_song_item)
        } else if (item.isMusicStatus == 20) {
            loadBar.visibility = View.GONE
            stateTag.setImageResource(R.drawable.stop_icon)
            main.setBackgroundResource(R.drawable.bg_song_item_selected)
        } else {
            loadBar.visibility = View.GONE
            stateTag.setImageResource(R.drawable.play_icon)
            main.setBackgroundResource(R.drawable.bg_song_item)
        }
    }

    /**
     * 重置所有音乐状态
     * */
    fun resetAllMusicStatus() {
        // An empty list triggers no redraw, because the refresh call sits inside the loop.
        for (item in this.data) {
            item.isMusicStatus = 0
            notifyDataSetChanged()
        }
    }

    /**
     * 设置单个音乐状态，id为音乐id，其他音乐状态重置为0
     * */
    fun setMusicStatusById(id: String, status: Int) {
        // Every item is rewritten: matching ids get the given status, all others get 0. Example:
        // for id x with 10, x shows loading and every other row returns to the play icon.
        for (item in this.data) {
            if (item.id == id) {
                item.isMusicStatus = status
            } else {
                item.isMusicStatus = 0
            }
            notifyDataSetChanged()
        }
    }
}
