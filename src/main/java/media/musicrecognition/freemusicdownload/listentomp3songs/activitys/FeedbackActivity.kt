/*
 * Collects user feedback. initViews sets up the close toolbar, focuses the text field and builds a
 * device summary into deviceInfo. It then attaches a text watcher and a submit listener, each of
 * which receives this activity. The summary is a comma-joined list of app version, brand, model,
 * screen size, OS release, locale and standard GMT offset. inject keeps the AppComponent, and
 * onDestroy clears deviceInfo.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.activitys

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.Toolbar
import media.gc.arch.di.component.AppComponent
import media.musicrecognition.freemusicdownload.listentomp3songs.AppBaseActivity
import media.musicrecognition.freemusicdownload.listentomp3songs.R
import app.artist.pager.CloseFeedbackClickListener
import app.artist.pager.FeedbackTextWatcher
import app.artist.pager.SendFeedbackClickListener
import app.util.AppUtils
import java.util.TimeZone

class FeedbackActivity : AppBaseActivity<Any?>() {
    companion object {
        @JvmStatic @JvmOverloads
        fun start(context: Context, from: String = "") {
            context.startActivity(Intent(context, FeedbackActivity::class.java).apply {
                putExtra("from", from)
            })
        }
    }

    /**
     * Set only by inject; because it is lateinit, reading it earlier throws.
     */
    lateinit var appComponent: AppComponent
    @JvmField
    var deviceInfo = ""

    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.activity_feedback

    /**
     * LocaleList.getDefault needs API 24, which this annotation declares.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun initViews(savedInstanceState: Bundle?) {
        title = getString(R.string.str_feedback)
        findViewById<Toolbar>(R.id.toolbar).apply {
            setContentInsetStartWithNavigation(0)
            setNavigationIcon(R.drawable.ic_close)
            setNavigationOnClickListener(CloseFeedbackClickListener(this@FeedbackActivity))
        }
        findViewById<EditText>(R.id.editFbContent).apply {
            //add auto focus
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }

        deviceInfo = mutableListOf<String>().apply {
            var versionName = ""
            try {
                // If the package lookup fails, the App entry is written with an empty version.
                versionName = packageManager.getPackageInfo(packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            add("App\t$versionName")
            add("Brand\t${Build.BRAND}")
            add("Model\t${Build.MODEL}")
            add("Screen\t${AppUtils.getScreenWidth()}x${AppUtils.getApp().resources.displayMetrics.heightPixels}")
            add("os\tv${Build.VERSION.RELEASE}")
            val locale = LocaleList.getDefault()[0]
            // Unlike the other entries, this one has no label, and a null first locale prints as
            // null_null.
            add("${locale?.language}_${locale?.country}")

            val timeZone = TimeZone.getDefault()
            // rawOffset is the standard offset in milliseconds, without daylight saving. For
            // example, -12600000 gives -210 minutes, so the sign becomes '-'. The 210 then splits
            // into hours 3, padded to 03, and minutes 30, giving GMT-03:30. An offset of +345
            // minutes gives GMT+05:45.
            var offsetMin = timeZone.rawOffset / (1000 * 60)
            val myOffset = StringBuilder(9)
            val sign: Char
            if (offsetMin >= 0) {
                sign = '+'
            } else {
                sign = '-'
                offsetMin = -offsetMin
            }
            myOffset.append("GMT").append(sign)
            var myString = (offsetMin / 60).toString()
            var length: Int = 2 - myString.length
            for (i in 0 until length) {
                myOffset.append('0')
            }
            myOffset.append(myString).append(':')
            myString = (offsetMin % 60).toString()
            length = 2 - myString.length
            for (i in 0 until length) {
                myOffset.append('0')
            }
            myOffset.append(myString)
            add(myOffset.toString())
        }.joinToString(",") { it }

        findViewById<EditText>(R.id.editFbContent).addTextChangedListener(FeedbackTextWatcher(this))
        findViewById<TextView>(R.id.tvSubmit).setOnClickListener(SendFeedbackClickListener(this))
    }

    override fun inject(appComponent: AppComponent) {
        this.appComponent = appComponent

    }

    override fun onDestroy() {
        super.onDestroy()
        deviceInfo = ""
    }
}
