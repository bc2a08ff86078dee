/*
 * Wraps an inner MediaPlayer while also subclassing MediaPlayer. Playback calls are forwarded to
 * the inner player, and state holds an integer code for the current phase. The constructor sets
 * the listeners and code 3. loadSource starts async preparation (4), and onPrepared sets 5 and
 * notifies the callback. start (6), pause (7), stop (8) and release (9) then move between codes.
 * onError sets 10, and onCompletion sets 20 and notifies the callback.
 */
package app.player

import android.content.Context
import android.media.MediaPlayer
import android.text.TextUtils
import android.view.Surface
import java.io.IOException

class AudioPlayer(context: Context):MediaPlayer(), MediaPlayer.OnErrorListener
    , MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    private var context: Context?
    var mediaPlayer: MediaPlayer? = null
    // Codes used here: 3 created, 4 preparing, 5 prepared, 6 started, 7 paused, 8 stopped, 9
    // released, 10 error, 20 completed.
    @JvmField var state = 0
    // Invoked only from onPrepared with 5 and from onCompletion with 20.
    private var stateCallback: ((Int) -> Unit)? = null

    fun setStateCallback(callback: (Int) -> Unit) {
        stateCallback = callback
    }

    // A null or empty path returns early and leaves state unchanged.
    fun loadSource(path: String?) {
        if (TextUtils.isEmpty(path)) {
            return
        }
        try {
            if (context != null) {
                mediaPlayer?.setDataSource(path)
            }
            mediaPlayer?.prepareAsync()
            state = 4
        } catch (e: IOException) {
            e.printStackTrace()
            // The error state is kept and the failure reaches the caller, whose catch resets its view.
            state = 10
            throw e
        }
    }

    // Returning false leaves the error unhandled, so MediaPlayer then calls onCompletion. As a
    // result, state moves from 10 to 20 and the callback receives 20.
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        state = 10
        return false
    }

    override fun onCompletion(mp: MediaPlayer?) {
        state = 20
        stateCallback?.invoke(20)
    }

    override fun onPrepared(mp: MediaPlayer?) {
        state = 5
        stateCallback?.invoke(5)
    }

    override fun setSurface(sh: Surface?) {
        mediaPlayer?.setSurface(sh)
    }

    // No state check here: state becomes 6 even when the inner player is null.
    override fun start() {
        mediaPlayer?.start()
        state = 6
    }

    // Pausing is allowed only while started. In any other state the call is ignored.
    override fun pause() {
        if (state == 6) {
            mediaPlayer?.pause()
            state = 7
        }
    }

    // Only a started or paused player is stopped. The synchronous prepare afterwards lets start be
    // called again without another loadSource.
    override fun stop() {
        if (state == 6 || state == 7) {
            mediaPlayer?.stop()
            state = 8
            try {
                mediaPlayer?.prepare()
            } catch (e: IOException) {
                System.out.println("player初始化失败！")
            }
        }
    }

    override fun release() {
        // After release the inner player is null, so later calls on it do nothing. The inherited
        // player is released too.
        if (state >= 3) {
            mediaPlayer?.release()
            super.release()
            mediaPlayer = null
            state = 9
        }
    }

    // The listeners point back at this object, so the inner player's events drive state and the
    // callback.
    init {
        this.context = context
        mediaPlayer = MediaPlayer()
        mediaPlayer!!.setOnErrorListener(this)
        mediaPlayer?.setOnCompletionListener(this)
        mediaPlayer?.setOnPreparedListener(this)
        state = 3
    }
}
