/*
 * Runs a background service that puts a draggable recognition bubble over other apps, spins the
 * bubble image while recognition runs, and shows overlay dialogs with the result, all driven by
 * EventBus events. onStartCommand publishes the instance in AppUtils.service and registers it on
 * the bus. An EventService.STARTED_FLOATING_WINDOWS event then inflates the bubble, hands this
 * service to its touch and click listeners, starts a one-second tick and promotes the service to
 * foreground with notification id 1. EventACRMusicCallback events stop the spin and open either a
 * details dialog or an empty-result dialog. onDestroy and onUnbind run the same teardown, which
 * reverses each of these steps.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.services

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.NotificationCompat

import app.ui.clicks.FloatingWindowToggle
import app.util.AppUtils

import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import app.settings.AppSettings
import app.floating.FloatingStartClickListener
import app.floating.FloatingTouchListener
import app.floating.OverlayLayoutParams
import app.event.acrmusic.EventACRMusicCallback
import app.ui.dialog.ActivityDetailsClickListener
import app.ui.dialog.DialogDismissClickListener
import app.ui.dialog.DialogDismissListener

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

import media.musicrecognition.freemusicdownload.listentomp3songs.MainActivity
import media.musicrecognition.freemusicdownload.listentomp3songs.R
import media.musicrecognition.freemusicdownload.listentomp3songs.model.ACRMusicDetailsModel
import media.musicrecognition.freemusicdownload.listentomp3songs.thirdParty.eventbus.EventAppToService
import media.musicrecognition.freemusicdownload.listentomp3songs.thirdParty.eventbus.EventFloatingRecognize
import media.musicrecognition.freemusicdownload.listentomp3songs.thirdParty.eventbus.EventService

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class MusicRecognitionServices : Service() {
    /**
     * Root of the bubble, inflated once per attach in onEventService; removeFloatingView checks it
     * before detaching.
     */
    var floatingView: View? = null
    var floatingLayout: RelativeLayout? = null
    var singerImage: RoundedImageView? = null
    /**
     * Serves as the "bubble attached" flag: onEventService builds the bubble only while this is
     * null, and removeFloatingView sets it back to null so the next start event builds the bubble
     * again.
     */
    @JvmField
    var windowManager: WindowManager? = null
    @JvmField
    var dragged = false
    @JvmField
    var floatingParams: OverlayLayoutParams? = null
    @JvmField
    var touchDownX = 0f
    @JvmField
    var touchDownY = 0f
    /**
     * Built lazily on the first switch into the recognizing state and reused after that; teardown
     * cancels it and drops it so the next use loads a fresh one.
     */
    var rotateAnimation: Animation? = null
    /**
     * Holds the last value passed to updateRecognizingState.
     */
    @JvmField
    var recognizing = false
    /**
     * Holds the last successful result together with the activity from the same event; both go
     * back to null when a result arrives without details.
     */
    var musicDetails: ACRMusicDetailsModel? = null
    var activity: Activity? = null
    /** The bubble's own once-a-second tick, apart from the one-shot [AppUtils.timer]. */
    var floatingTick: Disposable? = null

    /**
     * Bus registration waits for onStartCommand, so events posted before the first start command
     * do not reach this service.
     */
    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        if (null != rotateAnimation) {
            rotateAnimation?.cancel()
            rotateAnimation = null
        }

        // The id 1 cancelled here is the one passed to startForeground. The catch keeps a failure
        // at this step from skipping the rest of the teardown.
        try {
            val mNotificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            mNotificationManager.cancel(1)

        } catch (exception: java.lang.Exception) {
        }
        // Clears the flag even when no bubble is attached, because removeFloatingView only clears
        // it when floatingView is set.
        AppSettings.setFloatingView(false)
        removeFloatingView()
        AppUtils.service = null
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Binding returns no interface, but onUnbind still runs the full teardown.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * The if expression yields true or false, and that value becomes recognizing. Two calls with
     * true load the animation only once, and the linear interpolator keeps the spin at an even
     * speed. Passing false puts back the launcher icon and stops the spin.
     */
    fun updateRecognizingState(isRecognizing: Boolean) {
        recognizing = if (isRecognizing) {
            if (null == rotateAnimation) {
                rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_plus_90)
                rotateAnimation?.interpolator = LinearInterpolator()
            }
            singerImage?.setImageResource(R.drawable.album_placeholder)
            singerImage?.startAnimation(rotateAnimation)
            true
        } else {
            singerImage?.setImageResource(R.drawable.ic_launcher_round)
            singerImage?.clearAnimation()
            false
        }
    }

    /**
     * Subscribed on the main thread because it changes views and shows dialogs. A non-null model
     * opens the details dialog, and null opens the empty-result dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventACRMusicCallback(event: EventACRMusicCallback) {
        Timber.d("展示结果")
        updateRecognizingState(false)
        val details = event.acrMusicDetailsModel
        if (null != details) {
            musicDetails = details
            activity = event.activity
            // dialog to show details
            val dialogView: View = LayoutInflater.from(this).inflate(R.layout.layout_dialog_music_details, null, false)
            val dialog = AlertDialog.Builder(this)
                .setView(dialogView)
                .create()

            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            val window = dialog.window
            window?.decorView?.setPadding(0, 0, 0, 0)
            val api = Build.VERSION.SDK_INT
            window?.decorView?.background = resources?.getDrawable(
                R.drawable.shape_popup_bg
            )
            val params = window?.attributes
            // Width is the screen width minus dpToPx(70f). For example, if dpToPx returns 210 on a
            // 1080-pixel-wide screen, the dialog is 870 pixels wide.
            params?.width = AppUtils.getScreenWidth() - AppUtils.dpToPx(this, 70f)
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window?.attributes = params
            window?.setWindowAnimations(R.style.FadIn)
            window?.setBackgroundDrawableResource(R.drawable.color_dialog_bg)
            // A dialog built from a Service has no activity window token, so it needs an overlay
            // window type. From O onward, TYPE_APPLICATION_OVERLAY is the type apps may use. The
            // type is set before show().
            when (api >= Build.VERSION_CODES.O) {
                true -> {
                    window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
                }
                else -> {
                    window?.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
                }
            }
            dialog.show()
            val singerImg = dialogView.findViewById<RoundedImageView>(R.id.dialog_singer_img)
            val songUrl = details.url
            // Since this is a Service, the safe cast yields null, so the condition passes and the
            // image load goes ahead.
            val hostActivity = this as? Activity
            if (hostActivity == null || !(hostActivity.isDestroyed || hostActivity.isFinishing)) {
                val mWeakReference = WeakReference<MusicRecognitionServices>(this)
                if (mWeakReference.get() != null) {
                    Glide.with(mWeakReference.get()!!)
                        .load(songUrl)
                        .placeholder(R.drawable.album_placeholder)
                        .error(R.drawable.album_placeholder)
                        .into(singerImg)
                }
            }
            val tvSongName = dialogView.findViewById<TextView>(R.id.song_title)
            tvSongName.text = details.title
            val tvSingerName = dialogView.findViewById<TextView>(R.id.singer_name)
            tvSingerName.text = details.artisName
            val snippet = dialogView.findViewById<TextView>(R.id.snippet)
            // Tapping the snippet hands the dialog, the event's activity and the result to
            // ActivityDetailsClickListener.
            snippet.setOnClickListener(ActivityDetailsClickListener(dialog, activity, details))
            val okBtn = dialogView.findViewById<TextView>(R.id.ok_btn)
            okBtn.setOnClickListener(DialogDismissClickListener(dialog))


        } else {

            val dialogView: View = LayoutInflater.from(this).inflate(R.layout.layout_dialog_scan_none, null, false)
            val dialog = AlertDialog.Builder(this)
                .setView(dialogView)
                .create()
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            val window = dialog.window
            window?.decorView?.setPadding(0, 0, 0, 0)
            val api = Build.VERSION.SDK_INT
            window?.decorView?.background = resources?.getDrawable(
                R.drawable.shape_popup_bg
            )
            val params = window?.attributes
            // Same window setup as the details dialog, with a wider 100dp margin.
            params?.width = AppUtils.getScreenWidth() - AppUtils.dpToPx(this, 100f)
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window?.attributes = params
            window?.setWindowAnimations(R.style.FadIn)
            window?.setBackgroundDrawableResource(R.drawable.color_dialog_bg)
            when (api >= Build.VERSION_CODES.O) {
                true -> {
                    window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
                }
                else -> {
                    window?.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
                }
            }
            dialog.show()
            val okBtn = dialogView.findViewById<TextView>(R.id.ok_btn)
            okBtn.setOnClickListener(DialogDismissListener(dialog))
            // Drops the previous result so an empty recognition leaves no stale details behind.
            musicDetails = null
            activity = null
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventAppToService(event: EventAppToService) {
        // Any other value is ignored; this one only ends the spin.
        if (event == EventAppToService.STOP_RECOGNIZING_MUSIC) {
            updateRecognizingState(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventFloatingRecognize(event: EventFloatingRecognize) {
        // Any value other than FLOATING_RECOGNIZING_VISIBLE hides the layout with GONE. Before the
        // bubble is built, floatingLayout is null and this does nothing.
        floatingLayout?.visibility = if (event == EventFloatingRecognize.FLOATING_RECOGNIZING_VISIBLE) View.VISIBLE else View.GONE
    }

    /**
     * The API-specific calls below are each gated by a runtime SDK_INT check.
     */
    @SuppressLint("NewApi")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventService(service: EventService) {
        if (service == EventService.STARTED_FLOATING_WINDOWS) {
            // Prevents a second addView when start events repeat, while the notification code
            // below still runs on every start event.
            if (null == windowManager) {
                //inject view
                AppSettings.setFloatingView(true)
                windowManager = applicationContext?.getSystemService(WINDOW_SERVICE) as WindowManager
                floatingView = LayoutInflater.from(this).inflate(R.layout.layout_floating_recognizing_view, null)
                floatingLayout = if (floatingView == null) {
                    null
                } else {
                    floatingView!!.findViewById(R.id.floating_layout)
                }
                singerImage = if (floatingView == null) {
                    null
                } else {
                    floatingView!!.findViewById(R.id.singer_img)
                }
                singerImage?.isEnabled = false
                floatingLayout?.setOnTouchListener(FloatingTouchListener(this))
                floatingLayout?.setOnClickListener(FloatingStartClickListener(this))
                // Takes the full screen width and half the screen height minus dpToPx(60f). On a
                // 2400-pixel-tall screen, that second value is 1200 minus dpToPx(60f).
                floatingParams = OverlayLayoutParams(
                    AppUtils.getScreenWidth(),
                    AppUtils.getApp().resources.displayMetrics.heightPixels / 2 - AppUtils.dpToPx(this, 60f)
                )
                // After the view is attached, the interval emits 0, 1, 2 and so on once a second.
                // Each value is delivered on the main thread to
                // FloatingWindowToggle.INSTANCE.onTick. removeFloatingView disposes this
                // subscription.
                windowManager?.addView(floatingView, floatingParams?.layoutParams)
                floatingTick = Observable.interval(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { FloatingWindowToggle.INSTANCE.onTick(it) }
            }
            try {
                val intent = Intent(this, MainActivity::class.java)
                // Android 12 and later require a mutability flag on PendingIntents, so
                // FLAG_IMMUTABLE is used there.
                val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
                } else {
                    PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                }
                // If the lookup fails, the handler returns without calling startForeground; the
                // bubble stays up and the service is not promoted.
                val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                    ?: return
                val builder: NotificationCompat.Builder
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On O and later a notification needs a channel. Creating one with an existing
                    // id updates it rather than adding another, so repeated start events are
                    // harmless.
                    val chan1 = NotificationChannel(
                        "media.musicrecognition.freemusicdownload.listentomp3songs",
                        "Music Recognition", NotificationManager.IMPORTANCE_LOW
                    )
                    chan1.setShowBadge(true)
                    chan1.lockscreenVisibility = Notification.VISIBILITY_SECRET
                    mNotificationManager.createNotificationChannel(chan1)
                    builder = NotificationCompat.Builder(this)
                    builder.setChannelId("media.musicrecognition.freemusicdownload.listentomp3songs")
                } else {
                    builder = NotificationCompat.Builder(this)
                }
                // The stop action sends this broadcast to NotificationBroadcast with action
                // "notification_cancelled" and extra type 1.
                val cancelIntent = Intent(this, NotificationBroadcast::class.java)
                cancelIntent.action = "notification_cancelled"
                cancelIntent.putExtra("type", 1)
                val cancelPendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.getBroadcast(this, 0, cancelIntent, PendingIntent.FLAG_IMMUTABLE)
                } else {
                    PendingIntent.getBroadcast(this, 0, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }
                builder.setWhen(0)
                builder.setSmallIcon(R.drawable.adBlocker)
                val bitmap = BitmapFactory.decodeResource(resources, R.drawable.adblock)
                builder.setLargeIcon(bitmap)
                builder.setStyle(NotificationCompat.BigTextStyle())
                builder.setContentTitle(resources.getString(R.string.ads))
                builder.setContentText(resources.getString(R.string.ads_block_is_running))
                val stop = resources.getString(R.string.stop)
                builder.addAction(0, stop, cancelPendingIntent)
                builder.color = resources.getColor(R.color.textColor)
                builder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                builder.priority = NotificationCompat.PRIORITY_LOW
                builder.setVisibility(NotificationCompat.VISIBILITY_SECRET)
                builder.setOngoing(true)
                builder.setContentIntent(pendingIntent)
                builder.build()
                // Id 1 ties this notification to the cancel(1) calls in teardown. Any exception
                // while building is swallowed, which leaves the bubble shown without foreground
                // status.
                startForeground(1, builder.build())

            } catch (exception: java.lang.Exception) {
            }
        }
        // This is a separate check rather than an else branch, but one event value never satisfies
        // both checks.
        if (service == EventService.CLOSE_FLOATING_WINDOWS) {
            removeFloatingView()
        }
    }

    /**
     * closed floating view
     */
    fun removeFloatingView() {
        // Disposes the tick, detaches the view and nulls windowManager. A second call finds
        // windowManager null, so the safe call skips removeView.
        if (floatingView != null) {
            AppSettings.setFloatingView(false)
            floatingTick?.dispose()
            windowManager?.removeView(floatingView)
            windowManager = null
        }
    }

    /**
     * Runs the same teardown as onDestroy, so unbinding fully stops the bubble and the
     * notification even while the service object lives on.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        if (null != rotateAnimation) {
            rotateAnimation?.cancel()
            rotateAnimation = null
        }

        try {
            val mNotificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            mNotificationManager.cancel(1)

        } catch (exception: java.lang.Exception) {
        }
        AppSettings.setFloatingView(false)
        removeFloatingView()
        AppUtils.service = null
        EventBus.getDefault().unregister(this)
        return super.onUnbind(intent)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Publishes the instance so other code can reach it through AppUtils.service; teardown
        // sets it back to null.
        AppUtils.service = this
        try {
            // The isRegistered guard matters because EventBus throws when the same subscriber
            // registers twice, and every start command reaches this line.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (exception: Exception) {
        }
        // Returns Service's default restart mode.
        return super.onStartCommand(intent, flags, startId)
    }
}
