package media.musicrecognition.freemusicdownload.listentomp3songs.activitys

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import media.musicrecognition.freemusicdownload.listentomp3songs.R

/**
 * Playback callback. Only the first call after creation or a pause swaps the spinner for the stop
 * icon; the player is started only when that call reports it prepared (5).
 */
class PlayerProgressHandler(private val activity: ACRDetailsActivity) : Function1<Int, Unit> {
    override fun invoke(state: Int) {
        if (activity.isFirstStart) {
            activity.findViewById<ImageView>(R.id.ivPlayPause).setImageResource(R.drawable.music_stop)
            activity.findViewById<ImageView>(R.id.ivPlayPause).visibility = View.VISIBLE
            activity.findViewById<ProgressBar>(R.id.progressBar1).visibility = View.GONE
            if (state == 5) activity.player?.start()
            activity.isPlaying = true
            activity.isFirstStart = false
        }
        // State 20 switches the icon back to play and clears isPlaying.
        if (state == 20) {
            activity.findViewById<ImageView>(R.id.ivPlayPause).setImageResource(R.drawable.music_play)
            activity.isPlaying = false
        }
    }
}
