/*
 * Shows a playback screen whose only setup here is a toolbar with an empty title and a close icon
 * wired to MusicPlaybackCloseListener; start opens it with an optional "from" extra.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.activitys

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import media.gc.arch.di.component.AppComponent
import media.musicrecognition.freemusicdownload.listentomp3songs.AppBaseActivity
import media.musicrecognition.freemusicdownload.listentomp3songs.R
import app.artist.pager.MusicPlaybackCloseListener

class MusicPlaybackActivity : AppBaseActivity<Any?>() {
    companion object {
        @JvmStatic @JvmOverloads
        fun start(context: Context, from: String = "") {
            context.startActivity(Intent(context, MusicPlaybackActivity::class.java).apply {
                putExtra("from", from)
            })
        }
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.activity_music_playback

    /**
     * Runs from both initViews and onCreate. It sets the same title, icon and listener each time,
     * so repeating it leaves the same state.
     */
    fun initToolbar() {
        title = ""
        findViewById<Toolbar>(R.id.toolbar).apply {
            setContentInsetStartWithNavigation(0)
            setNavigationIcon(R.drawable.ic_close)
            setNavigationOnClickListener(MusicPlaybackCloseListener(this@MusicPlaybackActivity))
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        initToolbar()
    }

    override fun inject(appComponent: AppComponent) {

    }

    /**
     * initToolbar runs only after super.onCreate has returned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
    }
}
