/*
 * Process-wide singleton of helpers. init stores the Application for later context and screen-size
 * lookups. Two public fields hold state shared with other classes, such as the timer subscription
 * that FetchInfoFailedListener disposes and clears. The other members are stateless conversions, a
 * share chooser, an Rx timer and a debounced click setup.
 */
package app.util

import android.animation.ArgbEvaluator
import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Base64
import android.view.View
import app.image.glide.TimerObserver
import app.image.glide.TimerTickListener
import app.ui.clicks.DebouncedClickListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import media.gc.arch.base.BaseApplication
import media.gc.arch.di.component.AppComponent
import media.musicrecognition.freemusicdownload.listentomp3songs.R
import media.musicrecognition.freemusicdownload.listentomp3songs.services.MusicRecognitionServices
import java.util.concurrent.TimeUnit

/**
 * The app's shared helpers: application context, sizes, sharing, the debounced click and the
 * one-shot timer.
 */
object AppUtils {
    /**
     * init must run before getApp or getScreenWidth, because reading this lateinit property before
     * it is set throws UninitializedPropertyAccessException.
     */
    private lateinit var app: Application

    /** The running floating-recognition service, or null while it is stopped. */
    @JvmField
    var service: MusicRecognitionServices? = null

    /** The pending one-shot timer started by [timer]. */
    @JvmField
    var timerDisposable: Disposable? = null

    @JvmStatic
    fun init(application: Application) {
        app = application
    }

    @JvmStatic
    fun getApp(): Context = app

    /**
     * Throws ClassCastException if the application context is not a BaseApplication.
     */
    @JvmStatic
    fun obtainAppComponent(context: Context): AppComponent =
        (context.applicationContext as BaseApplication).appComponent

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at density
     * 2.75 is 27.5, plus 0.5 gives 28.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun getScreenWidth(): Int = app.resources.displayMetrics.widthPixels

    @JvmStatic
    fun shareText(context: Context, text: String) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // FLAG_ACTIVITY_NEW_TASK lets the chooser start from a non-Activity context such as the
        // one from getApp; the null title leaves the system default.
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    @JvmStatic
    fun <T> checkNotNull(obj: T?, message: String): T = obj ?: throw NullPointerException(message)

    @JvmStatic
    fun evaluateColor(fraction: Float, startColor: Int, endColor: Int): Int =
        ArgbEvaluator().evaluate(fraction, startColor, endColor) as Int

    /** The recognition info comes Base64-encoded from the project's API. */
    @JvmStatic
    fun decodeInfo(encoded: String): String = String(Base64.decode(encoded, Base64.DEFAULT), Charsets.UTF_8)

    /** Calls the listener once on the main thread after [delayMs]. */
    @JvmStatic
    fun timer(delayMs: Long, listener: TimerTickListener) {
        // In RxJava 2, subscribe(Observer) returns nothing, so no Disposable is kept here; the
        // only handle goes to the TimerObserver's onSubscribe.
        Observable.timer(delayMs, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TimerObserver(listener))
    }

    /** Runs [block] on a click unless the last click on this view came less than [interval] ms ago. */
    @JvmStatic
    @JvmOverloads
    fun <T : View> T.debounceClick(interval: Long = 500L, block: (T) -> Unit) {
        // The interval is stored as a view tag under R.id.debounced_click_interval_time instead of
        // being passed to DebouncedClickListener.
        setTag(R.id.debounced_click_interval_time, interval)
        @Suppress("UNCHECKED_CAST")
        setOnClickListener(DebouncedClickListener(this) { block(it as T) })
    }
}
