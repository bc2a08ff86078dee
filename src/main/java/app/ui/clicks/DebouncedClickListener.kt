/*
 * Drops clicks that come sooner than a per-view interval after the previous click. View tags hold
 * the last click time and the interval, and both must be Long or unset.
 */
package app.ui.clicks

import android.view.View
import media.musicrecognition.freemusicdownload.listentomp3songs.R

class DebouncedClickListener(
    val view: View,
    val block: (view: View) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis() // 当前点击时间
        val lastClickTime = (view.getTag(R.id.debounced_click_latest_time) as Long?) ?: 0L // 上次点击时间，默认为 0
        val elapsedTime = currentClickTime - lastClickTime //间隔
        // With no interval tag the limit is -1, which any non-negative gap passes, so clicks run
        // undebounced.
        val intervalTime = (view.getTag(R.id.debounced_click_interval_time) as Long?) ?: -1L // 间隔时间，默认 -1
        val isValid = elapsedTime >= intervalTime // 是否符合点击间隔

        // The time is stored even for dropped clicks: with a 500 ms interval, clicks at 1000, 1300
        // and 1700 run only the first, since each gap is under 500.
        view.setTag(R.id.debounced_click_latest_time, currentClickTime) // 记录最新点击时间
        if (isValid) {
            block(view)
        }
    }
}
