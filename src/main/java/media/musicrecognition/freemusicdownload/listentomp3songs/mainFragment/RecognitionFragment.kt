/*
 * Runs a song or humming recognition screen. On load it fetches credentials, builds a recognizer
 * client from them and wires the screen's controls. A tap on the recognize button checks the
 * microphone permission, rebuilds the client through initRecognizerConfig and starts it. The
 * client's result reaches h, which parses it into an ACRModel and passes a match to
 * showMusicResult. showMusicResult fills musicDetails and then either looks it up on Spotify or
 * hands it to openResultOrFallback. The floating flag marks a run started by an EventBus event,
 * whose outcome goes back over EventBus instead of to the screen.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.mainFragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.media.AudioFormat
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

import com.acrcloud.rec.ACRCloudConfig
import com.acrcloud.rec.engine.ACRCloudUniversalEngine
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import media.gc.arch.base.BaseFragment
import media.gc.arch.di.component.AppComponent
import media.gc.arch.manager.ActivityTracker
import media.gc.arch.mvp.IView
import media.gc.arch.utils.LifecycleUtils

import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedList

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import media.musicrecognition.freemusicdownload.listentomp3songs.MainActivity
import media.musicrecognition.freemusicdownload.listentomp3songs.R
import app.ui.clicks.ScaleTouchListener
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.ACRDetailsActivity
import app.artist.home.AnimatedConfirmDialogFragment
import app.artist.home.AnimatedSettingsDialogFragment
import app.event.acrmusic.EventACRMusicCallback
import media.musicrecognition.freemusicdownload.listentomp3songs.fragments.GGDialogSelectModeFragment
import media.musicrecognition.freemusicdownload.listentomp3songs.model.ACRModel
import media.musicrecognition.freemusicdownload.listentomp3songs.model.ACRMusicDetailsModel
import media.musicrecognition.freemusicdownload.listentomp3songs.model.ExternalId
import media.musicrecognition.freemusicdownload.listentomp3songs.model.Spotify
import media.musicrecognition.freemusicdownload.listentomp3songs.model.SpotifyAlbumModel
import media.musicrecognition.freemusicdownload.listentomp3songs.model.SpotifyTracksModel
import media.musicrecognition.freemusicdownload.listentomp3songs.model.ThirdPartyToken
import media.musicrecognition.freemusicdownload.listentomp3songs.model.Youtube
import media.musicrecognition.freemusicdownload.listentomp3songs.model.api.ApiService
import media.musicrecognition.freemusicdownload.listentomp3songs.model.api.BaseResponse
import app.recognition.CloseFloatingTipListener
import app.recognition.CommentsClickListener
import app.recognition.FeedbackClickListener
import app.recognition.FetchInfoFailedListener
import app.recognition.HistoryClickListener
import app.recognition.IsrcSearchErrorRunnable
import app.recognition.IsrcSearchFailedRunnable
import app.recognition.IsrcTrackFoundRunnable
import app.recognition.IsrcTrackMissingRunnable
import app.recognition.ModeToggleListener
import app.recognition.SettingClickListener
import app.recognition.ShareClickListener
import app.recognition.TokenSubscriber
import app.recognition.TrackFoundRunnable
import app.recognition.TrackLookupErrorRunnable
import app.recognition.TrackLookupFailedRunnable
import app.recognition.TrackMissingRunnable
import app.recognition.TryAgainClickListener
import app.recognition.TryNowClickListener
import app.settings.Analytics
import app.settings.AppSettings
import app.settings.ThirdPartyTokenType
import app.util.AppUtils
import app.util.AppUtils.debounceClick
import media.musicrecognition.freemusicdownload.listentomp3songs.thirdParty.eventbus.EventAppToService
import media.musicrecognition.freemusicdownload.listentomp3songs.thirdParty.eventbus.EventRecognitionService
import app.image.glide.ConnectionLevel
import app.image.glide.HttpClient
import app.image.glide.PreferenceHelper
import media.musicrecognition.freemusicdownload.listentomp3songs.views.WaveView

import okhttp3.Call

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * Implements c.a.a.c_2 through the overrides h and g below. Most state is held in plain mutable
 * fields that are read and written from the click handlers, the EventBus handler and the network
 * callbacks.
 */
class RecognitionFragment : BaseFragment<Any>(), c.a.a.c_2 {
    lateinit var mAppComponent: AppComponent
    /**
     * True while a run started by START_RECOGNIZING_MUSIC is in progress. It makes
     * startRecognition skip the permission check and the config rebuild. It also sends results and
     * failures to EventBus instead of the screen. Each place that posts to the floating side
     * clears it right after.
     */
    var floating = false
    /**
     * The result being built for the current match. showMusicResult replaces it, the Spotify
     * callbacks fill in more fields, and openResultOrFallback clears it after opening the details
     * screen.
     */
    var musicDetails: ACRMusicDetailsModel? = null
    /**
     * Guards against double starts: startRecognition returns at once while it is set, and
     * stopRecognition calls into the recognizer only while it is set.
     */
    var recognizing = false
    /**
     * Holds the outcome of the last client setup in initRecognizerConfig; it is written there and
     * nowhere else in this class.
     */
    var engineStarted = false
    var cloudConfig: ACRCloudConfig? = null
    /**
     * Replaced on every initRecognizerConfig call. The instance it replaces has f() called inside
     * the setup lock when its h flag is set.
     */
    var recognizer: c.a.a.a? = null
    /**
     * Maps a view id to the view found under the root. onDestroyView empties it so that a
     * recreated view hierarchy is searched again.
     */
    val viewCache: MutableMap<Int, View?> = LinkedHashMap()
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    val permissionRequestCode = 1035

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_recognition, container, false)
    }

    /**
     * Starts the credential fetch, sets the mode icon and wires every control. Listeners that have
     * their own classes receive this fragment so they can call back into it.
     */
    override fun initData(savedInstanceState: Bundle?) {
        // false leaves the init title and the Try again button untouched during this first fetch.
        fetchAcrInfo(false)
        updateModeSwitch()

        val ivSwitchingMode = findViewCached<ImageView>(R.id.ivSwitchingMode)
        val modeToggleListener = ModeToggleListener(this)
        // The toggle is not set as a click listener; it is wrapped in ScaleTouchListener with the
        // icon itself.
        ivSwitchingMode.setOnTouchListener(ScaleTouchListener(ivSwitchingMode, 0.9f, 1L, modeToggleListener))
        findViewCached<RelativeLayout>(R.id.ivAppShare).setOnClickListener(ShareClickListener(this))
        findViewCached<RelativeLayout>(R.id.ivFeedback).setOnClickListener(FeedbackClickListener(this))
        findViewCached<RelativeLayout>(R.id.ivACRHis).setOnClickListener(HistoryClickListener(this))
        findViewCached<RelativeLayout>(R.id.ivSetting).setOnClickListener(SettingClickListener(this))
        findViewCached<RelativeLayout>(R.id.ivComments).setOnClickListener(CommentsClickListener(this))

        // Until the mode dialog has been shown once, a tap only checks the microphone permission
        // and then shows the dialog. Recognition starts on a later tap.
        findViewCached<RoundedImageView>(R.id.ivRecognize).debounceClick click@{ _: RoundedImageView ->
            if (!AppSettings.isSelectModePopShown()) {
                // Without the permission, checkMicrophonePermission has already shown its dialog,
                // so the tap ends here.
                if (!checkMicrophonePermission()) return@click
                val fragmentManager = childFragmentManager
                // Saves isShowSelectModePop as true and refreshes the mode icon; choosing a mode
                // does not start recognition itself.
                val onModeSelected: (Int) -> Unit = { _ ->
                    AppSettings.getPreferences().prefs.edit().putBoolean("isShowSelectModePop", true).apply()
                    updateModeSwitch()
                    Analytics.logEvent("click_app_start_recognition")
                }
                // The tag lookup keeps repeated taps from stacking a second dialog.
                if (fragmentManager.findFragmentByTag("dialog_select_model") == null) {
                    val dialog = GGDialogSelectModeFragment()
                    dialog.onModeSelected = onModeSelected
                    dialog.show(fragmentManager, "dialog_select_model")
                }

                return@click
            }
            // The analytics events below are logged even when startRecognition fails and shows its
            // toast.
            startRecognition()
            Analytics.logEvent("click_app_start_recognition")
            // mode 1 is music recognition, any other mode is humming
            if (AppSettings.getCurrentMode() == 1) {
                Analytics.logEvent("click_tab_music_recognition")
            } else {
                Analytics.logEvent("click_tab_hum_recognition")
            }
        }

        // Tells a floating run to stop first, then hides the no-result panel, stops the client and
        // restores the idle screen.
        findViewCached<ImageView>(R.id.ivStopRec).debounceClick { _: ImageView ->
            if (floating) {
                EventBus.getDefault().post(EventAppToService.STOP_RECOGNIZING_MUSIC)
                floating = false
            }
            findViewCached<RelativeLayout>(R.id.rlNoResultsLayout).visibility = View.GONE
            stopRecognition()
            setRecognizingUi(false)
            Analytics.logEvent("click_stop_recognition")
        }

        // Retry hides the no-result panel and goes through the full start path again, including
        // the permission check and the rebuild.
        findViewCached<TextView>(R.id.tvRetry).debounceClick { _: TextView ->
            findViewCached<RelativeLayout>(R.id.rlNoResultsLayout).visibility = View.GONE
            startRecognition()
            Analytics.logEvent("click_app_retry_recognition")
        }

        findViewCached<TextView>(R.id.tvTryAgain).setOnClickListener(TryAgainClickListener(this))
        findViewCached<ImageView>(R.id.tvCloseTip).setOnClickListener(CloseFloatingTipListener.INSTANCE)
        findViewCached<LinearLayout>(R.id.lineXfTip).setOnClickListener(TryNowClickListener(this))
    }

    /**
     * mAppComponent has to be set here before fetchAcrInfo or fetchSpotifyToken runs, since
     * reading the lateinit field earlier throws.
     */
    override fun setupFragmentComponent(appComponent: AppComponent) {
        this.mAppComponent =appComponent
    }

    /**
     * The result's a field is parsed as ACRModel JSON. A nonzero status code counts as a miss: the
     * no-result panel is shown, or the floating side is notified, and a failure event is logged.
     * Code 0 goes to showMusicResult. Any exception resets the screen to idle without showing the
     * no-result panel. That includes a null string, which parses to null and then fails on status,
     * and malformed JSON.
     */
    override fun h(result: c.a.a.b_2?) {
        val json = result?.a
        try {
            val response = Gson().fromJson(json, ACRModel::class.java)
            if (response.status.code!=0){

                recognizing = false
                showNoResultLayout()
                if (floating) {
                    EventBus.getDefault().post(EventAppToService.STOP_RECOGNIZING_MUSIC)
                    floating = false
                }
                if (AppSettings.getCurrentMode() == 1) {
                    Analytics.logEvent("user_recognition_failure")
                } else {
                    Analytics.logEvent("user_hum_recognition_failure")
                }
            }else{
                // The success event is logged as soon as status is 0, before any Spotify lookup
                // completes.
                showMusicResult(response)
                if (AppSettings.getCurrentMode() == 1) {
                    Analytics.logEvent("user_recognition_success")
                } else {
                    Analytics.logEvent("user_hum_recognition_success")
                }
            }

        }catch (e:Exception){
            // On a parse failure the floating side gets a stop event, unlike a miss, which gets a
            // null-result callback.
            if (floating) {
                EventBus.getDefault().post(EventAppToService.STOP_RECOGNIZING_MUSIC)
                floating = false
            }
            findViewCached<RelativeLayout>(R.id.rlNoResultsLayout).visibility = View.GONE
            stopRecognition()
            setRecognizingUi(false)
        }

    }

    /**
     * Builds musicDetails from the match list of the current mode. When the list is null or empty,
     * only the new empty model is kept and nothing further is done. With a Spotify id, the track
     * lookup runs next. Otherwise an ISRC triggers the search. With neither, the result is shown
     * directly.
     */
    fun showMusicResult(response: ACRModel) {
        // The new model is created before the list is checked, so even a result with no match
        // replaces the previous model.
        musicDetails = ACRMusicDetailsModel()
        val music = response.metadata.music
        val humming = response.metadata.humming
        var title = ""
        var artisName = ""
        var spotifyId = ""
        var youTobeId = ""
        var isrc: String? = ""
        // Mode 1 reads metadata.music; any other mode reads metadata.humming, using the same
        // rules.
        if (AppSettings.getCurrentMode() == 1) {
            if (music != null && music.isNotEmpty()) {
                val artists = music[0].artists
                val artistNames = StringBuilder()
                if (artists != null && artists.isNotEmpty()) {
                    for (artist in artists) {
                        // The separator goes only between names of the first entry: artists A, B
                        // and C give "A/B/C".
                        if (artistNames.isNotEmpty()) artistNames.append("/")
                        artistNames.append(artist.name)
                    }
                }
                artisName = artistNames.toString()
                var spotify: Spotify? = null
                var youtube: Youtube? = null
                var externalIds: ExternalId? = null
                // Later entries overwrite earlier ones, so the last entry with Spotify metadata
                // wins. Its YouTube data and external ids come with it, even when those are null.
                for (itemX in music) {
                    if (itemX.external_metadata?.spotify != null) {
                        val externalMetadata = itemX.external_metadata
                        spotify = externalMetadata?.spotify
                        youtube = externalMetadata?.youtube
                        externalIds = itemX.external_ids
                    }
                }
                // Here the title comes from the Spotify track name, not from the entry title. A
                // track without an id leaves spotifyId empty, which sends the flow to the ISRC
                // search.
                if (spotify != null) {
                    title = spotify.track?.name ?: ""
                    spotifyId = spotify.track?.id ?: ""
                    youTobeId = youtube?.vid ?: ""
                    isrc = externalIds?.isrc ?: ""
                } else {
                    // Without Spotify data, the YouTube id and title come from the last entry that
                    // has YouTube metadata. When no entry has it, the title falls back to
                    // music[0].title below.
                    for (itemX in music) {
                        if (itemX.external_metadata?.youtube != null) {
                            youtube = itemX.external_metadata?.youtube
                            title = itemX.title
                        }
                    }
                    // isrc comes from the last entry with external ids and may end up null, which
                    // TextUtils.isEmpty treats as empty.
                    for (itemX in music) {
                        if (itemX.external_ids != null) {
                            isrc = itemX.external_ids?.isrc
                        }
                    }
                    if (TextUtils.isEmpty(title)) {
                        title = music[0].title
                    }
                    youTobeId = youtube?.vid ?: ""
                }
                // Only non-empty values are copied, so every other field keeps the model's own
                // default.
                if (!TextUtils.isEmpty(title)) {
                    musicDetails?.title =title
                }
                if (!TextUtils.isEmpty(artisName)) {
                    musicDetails?.artisName = artisName
                }
                if (!TextUtils.isEmpty(spotifyId)) {
                    musicDetails?.spotifyId = spotifyId
                }
                if (!TextUtils.isEmpty(youTobeId)) {
                    musicDetails?.youTobeId = youTobeId
                }
                if (!TextUtils.isEmpty(isrc)) {
                    // The !! holds because isEmpty returned false, which rules out null.
                    musicDetails?.isrc = isrc!!
                }
                // A Spotify id takes priority over an ISRC. With neither, the details gathered so
                // far are shown as they are.
                if (!TextUtils.isEmpty(spotifyId)){
                    searchSpotifyTrackById(spotifyId)
                }else{
                    if (!TextUtils.isEmpty(isrc)) searchSpotifyByIsrc(isrc)
                    else{
                        openResultOrFallback()
                    }
                }
            }
        } else {
            // Same rules as the music branch, applied to the humming list.
            if (humming != null && humming.isNotEmpty()) {
                val artists = humming[0].artists
                val artistNames = StringBuilder()
                if (artists != null && artists.isNotEmpty()) {
                    for (artist in artists) {
                        if (artistNames.isNotEmpty()) artistNames.append("/")
                        artistNames.append(artist.name)
                    }
                }
                artisName = artistNames.toString()
                var spotify: Spotify? = null
                var youtube: Youtube? = null
                var externalIds: ExternalId? = null
                for (itemX in humming) {
                    if (itemX.external_metadata?.spotify != null) {
                        val externalMetadata = itemX.external_metadata
                        spotify = externalMetadata?.spotify
                        youtube = externalMetadata?.youtube
                        externalIds = itemX.external_ids
                    }
                }
                if (spotify != null) {
                    title = spotify.track?.name ?: ""
                    spotifyId = spotify.track?.id ?: ""
                    youTobeId = youtube?.vid ?: ""
                    isrc = externalIds?.isrc ?: ""
                } else {
                    for (itemX in humming) {
                        if (itemX.external_metadata?.youtube != null) {
                            youtube = itemX.external_metadata?.youtube
                            title = itemX.title
                        }
                    }
                    for (itemX in humming) {
                        if (itemX.external_ids != null) {
                            isrc = itemX.external_ids?.isrc
                        }
                    }
                    if (TextUtils.isEmpty(title)) {
                        title = humming[0].title
                    }
                    youTobeId = youtube?.vid ?: ""
                }
                if (!TextUtils.isEmpty(title)) {
                    musicDetails?.title =title
                }
                if (!TextUtils.isEmpty(artisName)) {
                    musicDetails?.artisName = artisName
                }
                if (!TextUtils.isEmpty(spotifyId)) {
                    musicDetails?.spotifyId = spotifyId
                }
                if (!TextUtils.isEmpty(youTobeId)) {
                    musicDetails?.youTobeId = youTobeId
                }

                if (!TextUtils.isEmpty(isrc)) {
                    musicDetails?.isrc = isrc!!
                }
                if (!TextUtils.isEmpty(spotifyId)){
                    searchSpotifyTrackById(spotifyId)
                }else {
                    if (!TextUtils.isEmpty(isrc)) searchSpotifyByIsrc(isrc)
                    else{
                        openResultOrFallback()
                    }
                }
            }
        }
    }

    /**
     * Clears the flag and restores the idle screen. It then either sends a null-result callback to
     * the floating side or shows the no-result panel with only the stop button. In the second case
     * it hides the menu, mode icon and background that setRecognizingUi(false) has just shown.
     */
    fun showNoResultLayout() {
        recognizing = false
        setRecognizingUi(false)
        if (floating) {
            EventBus.getDefault().post(EventACRMusicCallback(null))
            floating = false
        } else {
            findViewCached<RelativeLayout>(R.id.rlNoResultsLayout).visibility = View.VISIBLE
            findViewCached<ImageView>(R.id.ivStopRec).visibility = View.VISIBLE
            findViewCached<LinearLayout>(R.id.lineTopMenu).visibility = View.GONE
            findViewCached<ImageView>(R.id.ivSwitchingMode).visibility = View.GONE
            findViewCached<View>(R.id.viewRecognizeBg).visibility = View.GONE
        }
    }

    fun startRecognition() {
        // A start that came from the floating event skips the permission check and the rebuild,
        // and reuses the current recognizer. If that recognizer is null, the start fails with the
        // toast and the floating side is told to stop. Otherwise the permission is checked before
        // the network, so a denied user never sees the network toast.
        if (recognizing) return
        if (!floating && !checkMicrophonePermission()) return
        if (!floating && !initRecognizerConfig()) return
        Timber.d("开始识别1:$recognizing")
        // ok ends true only when a recognizer exists and no step below failed. It chooses between
        // the listening UI and the failure toast.
        var ok = false
        if (!recognizing) {
            recognizing = true
            var uploadResult = false
            // A recognizer whose g flag is already set counts as started, and nothing runs.
            if (recognizer != null) {
                uploadResult = true
                // starts the recognition thread of the client unless it is already running
                if (!recognizer!!.g) {
                    val localConfig = recognizer!!.a
                    synchronized(recognizer!!) {
                        // g is tested again under the lock, so two callers that both saw it false
                        // cannot both create and start c.
                        if (!recognizer!!.g) {
                            // h is set only at the end of a successful initRecognizerConfig, so a
                            // client that was never set up refuses to start.
                            if (!recognizer!!.h) {
                                uploadResult = false
                                return@synchronized
                            }
                            if (localConfig == null || localConfig.d == null || recognizer!!.d == null) {
                                uploadResult = false
                                return@synchronized
                            }
                            /* Create params */
                            val params: MutableMap<String, String> = HashMap()
                            // e holds the device id that initRecognizerConfig stored on the
                            // recognizer.
                            if (recognizer!!.e != null && "" != recognizer!!.e) {
                                params["dk"] = recognizer!!.e
                            }
                            params["platform"] = recognizer!!.c()
                            if (localConfig.e != null) {
                                var tmp_value = localConfig.e.c()
                                if (tmp_value != null && "" != tmp_value) {
                                    params["device_id"] = tmp_value
                                }
                                tmp_value = localConfig.e.d()
                                if (tmp_value != null && "" != tmp_value) {
                                    params["gps"] = tmp_value
                                }
                                tmp_value = localConfig.e.b()
                                if (tmp_value != null && "" != tmp_value) {
                                    params["freq"] = tmp_value
                                }
                                tmp_value = localConfig.e.a()
                                if (tmp_value != null && "" != tmp_value) {
                                    params["device_model"] = tmp_value
                                }
                            }
                            try {
                                val task = c.a.a.j.a(localConfig)
                                // c is stored before start, and g is set only after start returns
                                // without throwing. A failed start therefore leaves g false, and a
                                // later call tries again.
                                recognizer!!.c = c.a.a.m.a(task, recognizer!!.d, localConfig, recognizer!!, params)
                                recognizer!!.c.start()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                uploadResult = false
                                return@synchronized
                            }
                            recognizer!!.g = true
                        }
                    }
                }
            }
            if (recognizer != null && uploadResult) {
                ok = true
            } else if (recognizer == null || !uploadResult) {
                recognizing = false
            }
        }
        if (ok) {
            Timber.d("\n正在识曲中...")
            setRecognizingUi(true)
        } else {
            // The toast covers every failure here, including a floating start whose recognizer was
            // null or never set up.
            Toast.makeText(
                mContext,
                getString(R.string.recognize_failed),
                Toast.LENGTH_SHORT
            ).show()
            if (floating) {
                EventBus.getDefault().post(EventAppToService.STOP_RECOGNIZING_MUSIC)
                floating = false
            }
        }
    }

    /**
     * a() is called only while a run is active; the flag is cleared either way, so a second call
     * does nothing further.
     */
    fun stopRecognition() {
            if (recognizing)    recognizer?.a()
            recognizing = false
    }

    /**
     * Volume updates are ignored.
     */
    override fun g(volume: Double) {}
    /**
     * Returns true only when RECORD_AUDIO is already granted. Otherwise it shows one of two
     * dialogs and returns false without waiting for the user, so the user must tap again after
     * granting. Once a denial is recorded as isRejectPermissions, the dialog leads to the app's
     * system settings page; before that, it leads to the runtime request.
     */
    fun checkMicrophonePermission(): Boolean {
        if (!hasRecordPermission()) {
            if (AppSettings.getPreferences().prefs.getBoolean("isRejectPermissions", false)) {
                val fragmentManager = childFragmentManager
                // Any exception from building or starting the settings intent is swallowed, and
                // the dialog simply closes.
                val openAppSettings: (Int) -> Unit = { _ ->
                    try {
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        intent.data =
                            Uri.parse("package:" + activity?.packageName)
                        startActivity(intent)
                    } catch (ignored: Exception) {
                    }
                }
                if (fragmentManager.findFragmentByTag("dialog_reject_microphone") == null) {
                    val dialog = AnimatedSettingsDialogFragment()
                    dialog.onChoiceSelected = openAppSettings
                    dialog.show(fragmentManager, "dialog_reject_microphone")
                }
                return false
            } else {
                val fragmentManager = childFragmentManager
                val requestMicrophone: (Int) -> Unit = { _ ->
                    if (!hasRecordPermission()) {
                        requestPermissions(
                            arrayOf(Manifest.permission.RECORD_AUDIO),
                            permissionRequestCode
                        )
                    }
                }
                if (fragmentManager.findFragmentByTag("dialog_microphone_req") == null) {
                    val dialog = AnimatedConfirmDialogFragment()
                    dialog.onChoiceSelected = requestMicrophone
                    dialog.show(fragmentManager, "dialog_microphone_req")
                }
                return false
            }
        }
        return true
    }

    /**
     * The cached views belong to the destroyed hierarchy, so the map is emptied after the base
     * class runs.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    /**
     * Always reports the back press as handled by this fragment.
     */
    override fun isBackPressHandled(): Boolean {
        return true
    }

    /**
     * Looks a view up by id once and caches it. It returns null cast to T when there is no root
     * view or the id is absent. Misses are not cached, so a later call searches again. Callers use
     * the result directly, so it must only be called while the view exists.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> findViewCached(id: Int): T {
        var view: View? = viewCache[id]
        if (view == null) {
            val root = getView()
            if (root != null) {
                view = root.findViewById<View>(id)
                if (view != null) {
                    viewCache[id] = view
                    return view as T
                }
            }
        }
        return view as T
    }

    /**
     * Runs on the main thread and acts only on START_RECOGNIZING_MUSIC. floating is set first, so
     * the startRecognition call at the end skips the permission check and the config rebuild.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRecognitionServiceEvent(event: EventRecognitionService) {
        if (event == EventRecognitionService.START_RECOGNIZING_MUSIC) {
            Timber.d("\n悬浮开始识曲")
            floating = true
            // finish every tracked activity except the main one
            val tracker = ActivityTracker.getInstance()
            val keptClasses = listOf<Class<*>>(MainActivity::class.java)
            // The tracker's list is locked on the ActivityTracker class. A null list is replaced
            // by an empty one before the loop.
            synchronized(ActivityTracker::class.java) {
                if (tracker.activityList == null) {
                    tracker.activityList = LinkedList()
                }
                val iterator = tracker.activityList.iterator()
                while (iterator.hasNext()) {
                    val openActivity = iterator.next()
                    // The match is by exact class, so subclasses of MainActivity are finished too.
                    if (keptClasses.contains(openActivity.javaClass)) {
                        continue
                    }
                    // The entry is removed through the iterator before finish is called, so during
                    // the loop the list is changed only through the iterator.
                    iterator.remove()
                    openActivity.finish()
                }
            }
            startRecognition()
        }
    }

    /**
     * Leaving the screen always ends listening and resets the UI. floating is not cleared and no
     * event is posted here.
     */
    override fun onPause() {
        setRecognizingUi(false)
        stopRecognition()
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Records a denial of this request, so the next check sends the user to system settings.
        // The decision uses the current permission state, not grantResults.
        if (requestCode == permissionRequestCode) {
            if (!hasRecordPermission()) {
                AppSettings.getPreferences().prefs.edit().putBoolean("isRejectPermissions", true).apply()
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Once closed or tried, the floating tip stays hidden.
        if (AppSettings.getPreferences().prefs.getBoolean("isFloatingTip", false)) {
            findViewCached<LinearLayout>(R.id.lineXfTip).visibility = View.GONE
        }
    }
    /**
     * Ends the run with whatever musicDetails holds. On screen, it opens the details activity with
     * a fade and clears musicDetails. In a floating run, it posts the details together with the
     * activity and clears floating. With no details, only a floating run is told, with a null
     * result.
     */
    fun openResultOrFallback() {
        recognizing = false
        setRecognizingUi(false)
        if (musicDetails != null) {
            if (!floating) {
                ACRDetailsActivity.start(mContext, musicDetails)
                activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                musicDetails = null
            } else {
                if (floating) {
                    EventBus.getDefault().post(EventACRMusicCallback(musicDetails, activity))
                    floating = false
                }
            }
        } else {
            if (floating) {
                EventBus.getDefault().post(EventACRMusicCallback(null))
                floating = false
            }
        }
    }

    /**
     * This fetches the recognition info, stores the decoded value under "tokenModel" (the key
     * initRecognizerConfig reads) and then sets up the recognizer. Any error, unsuccessful
     * response or empty data shows the fetch failure and Try again after 2 s. The owning activity must implement IView.
     */
    fun fetchAcrInfo(showFetchDialog: Boolean) {
        // With true, the title switches to the fetching text and Try again is hidden while the
        // request runs.
        if (showFetchDialog) {
            findViewCached<TextView>(R.id.tvInitTitle).text = mContext.getString(R.string.fetching_info)
            findViewCached<TextView>(R.id.tvInitTitle)
                .setTextColor(mContext.resources.getColor(R.color.color_white_f8f0f4))
            findViewCached<TextView>(R.id.tvTryAgain).visibility = View.GONE
        }

        // The request is subscribed on the IO scheduler and its result is observed on the main
        // thread. The cast to IView throws when the activity is null or does not implement it.
        mAppComponent.repositoryManager().obtainRetrofitService(ApiService::class.java).reqAcrInfo()
            .subscribeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LifecycleUtils.bindToLifecycle(activity as IView))
            .subscribe(object : ErrorHandleSubscriber<Any>(mAppComponent.rxErrorHandler()) {

                override fun onError(t: Throwable) {
                    super.onError(t)
                    showFetchInfoFailedLater()
                }

                override fun onNext(response: Any) {
                    val bo = (response as BaseResponse<*>)
                    if (bo.isSuccess() && bo.data.toString().isNotEmpty()){
                        try {
                            // Any exception from decoding, saving or setup is treated like a
                            // failed fetch.
                            val token = AppUtils.decodeInfo(bo.data.toString())
                            PreferenceHelper.getInstance().prefs.edit().putString("tokenModel", token).apply()
                            // The recognizer is built from the value just saved, which
                            // initRecognizerConfig reads back under the same key.
                            initRecognizerConfig()
                            fetchSpotifyToken()
                        }catch (e:Exception){
                            showFetchInfoFailedLater()
                        }
                    }else{
                        showFetchInfoFailedLater()
                    }
                }
            })
    }

    /**
     * The mode icon stays hidden until the mode dialog has been shown. After that, the recognize
     * button shows the microphone image for mode 1 and the humming image for any other mode.
     */
    fun updateModeSwitch() {
        if (AppSettings.isSelectModePopShown()) {
            findViewCached<ImageView>(R.id.ivSwitchingMode).setVisibility(View.VISIBLE)
            if (AppSettings.getCurrentMode() == 1) {
                findViewCached<RoundedImageView>(R.id.ivRecognize).setImageResource(R.drawable.ic_recognize_mic)
            } else {
                findViewCached<RoundedImageView>(R.id.ivRecognize).setImageResource(R.drawable.img_hum_recognition)
            }
        } else {
            findViewCached<ImageView>(R.id.ivSwitchingMode).setVisibility(View.GONE)
        }
    }

    /**
     * Shows the fetch failure and the Try again button after 2000 ms.
     */
    fun showFetchInfoFailedLater() {
        AppUtils.timer(2000L, FetchInfoFailedListener(this))
    }

    /**
     * Returns false after showing a toast when the network check fails, the stored token cannot be
     * parsed, or the host or music keys are empty. When nothing is stored, the default is
     * AppSettings.token written as JSON.
     */
    fun initRecognizerConfig(): Boolean {
        // The Spotify token request is sent on every call, before the checks below and whatever
        // their outcome.
        fetchSpotifyToken()
        if (ConnectionLevel.getLevel(mContext) == ConnectionLevel.NONE) {
            Toast.makeText(
                mContext,
                getString(R.string.check_network),
                Toast.LENGTH_SHORT
            ).show()
            return false
        }
        // A stored value that fails to parse leaves token null, which ends in the failure toast
        // below.
        var token: ThirdPartyToken? = null
        try {
            val tokenStr =
                PreferenceHelper.getInstance().prefs
                    .getString("tokenModel", Gson().toJson(AppSettings.token))
            token = Gson().fromJson(tokenStr, ThirdPartyTokenType().type)
        } catch (ignored: Exception) {
        }
        if (token == null || TextUtils.isEmpty(token.acr_host_url) || TextUtils.isEmpty(token.acr_access_key) || TextUtils.isEmpty(
                token.acr_secret_key
            )
        ) {
            Toast.makeText(mContext, getString(R.string.recognize_failed), Toast.LENGTH_SHORT)
                .show()
            return false
        }
        // A fresh config is built on every call, so a mode change takes effect on the next start
        // that rebuilds the client.
        cloudConfig = ACRCloudConfig()
        c.a.a.l.b_2.a = true
        ACRCloudUniversalEngine.native_set_log(true)
        cloudConfig?.d =this
        cloudConfig?.o = mContext
        cloudConfig?.a = token.acr_host_url
        // Mode 1 uses the music key pair. Any other mode uses the humming pair, which the check
        // above does not test for emptiness.
        if (AppSettings.getCurrentMode() == 1) {
            cloudConfig?.b = token.acr_access_key
            cloudConfig?.c = token.acr_secret_key
        } else {
            cloudConfig?.b = token.acr_hum_access_key
            cloudConfig?.c = token.acr_hum_secret_key
        }
        if (cloudConfig?.l != null) cloudConfig!!.l.f = false
        // The old recognizer is kept aside so it can have f() called inside the lock after the new
        // one exists.
        val previous = recognizer
        recognizer = c.a.a.a()
        // sets up the client with the config above
        val result = synchronized(recognizer!!) {
            if (null == cloudConfig) return@synchronized false
            // The recognizer being replaced is released, with its recorder and engine.
            if (previous?.h == true) {
                previous.f()
            }
            // Integer.bitCount of CHANNEL_IN_MONO is the channel count. The mono mask has one bit
            // set, so l.a becomes 1.
            cloudConfig!!.l.a = Integer.bitCount(AudioFormat.CHANNEL_IN_MONO)
            c.a.a.j.b_2.l = cloudConfig!!.B
            recognizer!!.a = cloudConfig
            recognizer!!.b = cloudConfig!!.clone()
            // The h, i and g overrides are applied only to b, and only when they are non-empty.
            if (cloudConfig!!.h != null && "" != cloudConfig!!.h) {
                recognizer!!.b.b = cloudConfig!!.h
            }
            if (cloudConfig!!.i != null && "" != cloudConfig!!.i) {
                recognizer!!.b.c = cloudConfig!!.i
            }
            if (cloudConfig!!.g != null && "" != cloudConfig!!.g) {
                recognizer!!.b.a = cloudConfig!!.g
            }
            if (cloudConfig!!.u > 0) {
                recognizer!!.i = cloudConfig!!.u
            }
            // The device id is read from the acrcloud preferences. When it is missing, b()
            // produces one, which is saved with commit so later setups read the same value. Any
            // exception leaves the id empty, and setup continues.
            var device_id: String? = ""
            try {
                val context = recognizer!!.a!!.o
                if (null != context) {
                    val preferences =
                        context.getSharedPreferences("acrcloud", Context.MODE_PRIVATE)
                    device_id = preferences.getString("id", "")
                    if (null == device_id || "" == device_id) {
                        device_id = recognizer!!.b()
                        if (null != device_id && "" != device_id) {
                            val editor = preferences.edit()
                            editor.putString("id", device_id)
                            editor.commit()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            recognizer!!.e = device_id
            if (cloudConfig!!.F) {
                recognizer!!.d()
            }
            val rtype = recognizer!!.a!!.k
            // A RECORDER_USER type with a null z ends setup with false.
            if (rtype == ACRCloudConfig.RecorderType.RECORDER_USER && recognizer!!.a!!.z == null) {
                return@synchronized false
            }
            // The recorder type decides which c.a.a.g factory builds d: USER selects b_2, and
            // every other type selects a.
            recognizer!!.d = if (rtype == ACRCloudConfig.RecorderType.USER) {
                c.a.a.g.b_2(cloudConfig, recognizer!!)
            } else {
                c.a.a.g.a(cloudConfig, recognizer!!)
            }
            if (cloudConfig!!.B != null && "" != cloudConfig!!.B) c.a.a.j.b_2.l = cloudConfig!!.B
            if (cloudConfig!!.C != null && "" != cloudConfig!!.C) c.a.a.a.k =
                cloudConfig!!.C
            // d.b() is called only when l.i is positive, and the f flag limits it to once per
            // recognizer. An exception there is printed, and setup still succeeds.
            if (recognizer!!.a!!.l.i > 0) {
                synchronized(recognizer!!) {
                    try {
                        if (!recognizer!!.f) {
                            recognizer!!.d.b()
                            recognizer!!.f = true
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // h marks a finished setup; startRecognition refuses to start without it.
            recognizer!!.h = true
            true
        }
        engineStarted = result
        // A failed setup shows the toast and returns false, which stops startRecognition before it
        // reaches the client.
        if (!result) {
            Toast.makeText(
                mContext,
                getString(R.string.recognize_failed),
                Toast.LENGTH_SHORT
            ).show()
            return false
        }
        return true
    }

    /**
     * The request is not awaited: TokenSubscriber receives the response with this fragment. The
     * Spotify lookups read AppSettings.getThirdPartyToken() for their Authorization header
     * whenever they run.
     */
    fun fetchSpotifyToken() {
        mAppComponent.repositoryManager().obtainRetrofitService(ApiService::class.java).reqSpotifyToken()
            .subscribeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LifecycleUtils.bindToLifecycle(activity as IView))
            .subscribe(TokenSubscriber(this, mAppComponent.rxErrorHandler()))
    }

    /**
     * Returns false when the fragment is not attached to an activity, so a detached fragment
     * treats the microphone as not granted.
     */
    fun hasRecordPermission(): Boolean {
        val activity: Activity? = activity
        return if (activity != null) {
            activity.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        } else false
    }

    /**
     * true shows only the stop button and starts the ripple view with fixed timing, colour and
     * radii. false restores the menu and the background, and the mode icon once the mode dialog
     * has been shown. It then stops the ripples and clears them.
     */
    fun setRecognizingUi(recognizing: Boolean) {
        if (recognizing) {
            findViewCached<ImageView>(R.id.ivStopRec).visibility = View.VISIBLE
            findViewCached<LinearLayout>(R.id.lineTopMenu).visibility = View.GONE
            findViewCached<ImageView>(R.id.ivSwitchingMode).visibility = View.GONE
            findViewCached<View>(R.id.viewRecognizeBg).visibility = View.GONE
            findViewCached<WaveView>(R.id.waveView).duration = 6300
            findViewCached<WaveView>(R.id.waveView).setSpeed(700)
            findViewCached<WaveView>(R.id.waveView).setStyle(Paint.Style.FILL)
            findViewCached<WaveView>(R.id.waveView).setColor(resources.getColor(R.color.color_2580f9))
            findViewCached<WaveView>(R.id.waveView)
                .initialRadius = AppUtils.dpToPx(mContext, 50f).toFloat()
            findViewCached<WaveView>(R.id.waveView)
                .setMaxRadius(AppUtils.dpToPx(mContext, 160f).toFloat())
            findViewCached<WaveView>(R.id.waveView).interpolator = LinearOutSlowInInterpolator()
            findViewCached<WaveView>(R.id.waveView).maxRadiusRate = 0.85f
            val waveView = findViewCached<WaveView>(R.id.waveView)
            // The running check keeps a repeated true call from running spawnTask again while the
            // view is already running.
            if (!waveView.running) {
                waveView.running = true
                waveView.spawnTask.run()
            }
        } else {
            findViewCached<ImageView>(R.id.ivStopRec).visibility = View.GONE
            findViewCached<LinearLayout>(R.id.lineTopMenu).visibility = View.VISIBLE
            if (AppSettings.isSelectModePopShown()) {
                findViewCached<ImageView>(R.id.ivSwitchingMode).visibility = View.VISIBLE
            }
            findViewCached<View>(R.id.viewRecognizeBg).visibility = View.VISIBLE
            val waveView = findViewCached<WaveView>(R.id.waveView)
            waveView.running = false
            // Clearing the list and invalidating ensures that no ripple from the finished run is
            // drawn on the next frame.
            waveView.ripples.clear()
            waveView.invalidate()
        }
    }

    /**
     * Searches Spotify tracks by ISRC and fills musicDetails from the first item, with each field
     * defaulting to empty. Each outcome is handed to its own runnable through runOnUiThread. When
     * activity is null, nothing is posted and the run stays as it is.
     */
    fun searchSpotifyByIsrc(isrc: String?) {
        val okHttpRequest = HttpClient()
        // A null isrc is concatenated as the text "null" into the query.
        okHttpRequest.baseUrl = "https://api.spotify.com/v1/search?q=isrc:" + isrc + "&type=track&include_external=audio&market=es"
        okHttpRequest.setupGet()
        okHttpRequest.addHeader(
            "Authorization",
            AppSettings.getThirdPartyToken()
        )
        okHttpRequest.enqueue(object : HttpClient.ApiCallback {
            override fun onSuccess(call: Call?, result: String) {
                Timber.d("SPOTIFY_SEARCH:\n$result")
                try {
                    val model = Gson().fromJson(result, SpotifyTracksModel::class.java)
                    // An empty item list counts as a miss, which is kept apart from a parse error
                    // and a network failure, each with its own runnable.
                    if (model?.tracks != null
                        && model.tracks!!.items != null
                        && model.tracks!!.items!!.isNotEmpty()
                    ) {
                            var images =  model.tracks?.items?.get(0)?.album?.images
                            if (images != null &&  images.isNotEmpty()){
                                var url = ""
                                // The cover comes from images[1] whenever there are two or more
                                // images: three images give images[1], and a single image gives
                                // images[0].
                                if (images.size > 1) {
                                    url = images[1].url
                                    musicDetails?.url = url
                                }else{
                                    url = images[0].url
                                    musicDetails?.url = url
                                }
                            }
                        musicDetails?.title = model.tracks?.items?.get(0)?.name?:"" ;
                        // get(0) on an empty artists list throws, and the catch below turns that
                        // into the error runnable.
                        musicDetails?.artisName = model.tracks?.items?.get(0)?.artists?.get(0)?.name?:"" ;
                        musicDetails?.preview_url = model.tracks?.items?.get(0)?.preview_url?:"";
                        musicDetails?.albumId = model.tracks?.items?.get(0)?.album?.id?:"";
                        musicDetails?.artistId = model.tracks?.items?.get(0)?.artists?.get(0)?.id?:"";
                        musicDetails?.external_urls = model.tracks?.items?.get(0)?.external_urls?.spotify?:"";
                        activity?.runOnUiThread(IsrcTrackFoundRunnable(this@RecognitionFragment))
                    } else {
                        activity?.runOnUiThread(IsrcTrackMissingRunnable(this@RecognitionFragment))
                    }
                } catch (e: Exception) {
                    activity?.runOnUiThread(IsrcSearchErrorRunnable(this@RecognitionFragment))
                }
            }

            override fun onFailure(call: Call?, errorMessage: String?) {
                activity?.runOnUiThread(IsrcSearchFailedRunnable(this@RecognitionFragment))
            }
        })
    }

    /**
     * Fetches one track by id and fills musicDetails like the ISRC search, but reads the fields
     * from the track object itself. An empty body, or one without an album, counts as a miss.
     */
    fun searchSpotifyTrackById(trackId: String) {
        val okHttpRequest = HttpClient()
        okHttpRequest.baseUrl = "https://api.spotify.com/v1/tracks/$trackId?market=es"
        okHttpRequest.setupGet()
        okHttpRequest.addHeader(
            "Authorization",
            AppSettings.getThirdPartyToken()
        )
        okHttpRequest.enqueue(object : HttpClient.ApiCallback {
            override fun onSuccess(call: Call?, result: String) {
                Timber.d("SPOTIFY_TRACKS:\n$result")
                try {
                    val model = Gson().fromJson(result, SpotifyAlbumModel::class.java)
                    // The album check decides between found and missing. A body that parses to
                    // null fails model?.album and also counts as missing.
                    if (!TextUtils.isEmpty(result) && model?.album != null) {
                        var images =  model.album?.images
                        if (images != null &&  images.isNotEmpty()){
                            var url = ""
                            if (images.size > 1) {
                                url = images[1].url
                                musicDetails?.url = url
                            }else{
                                url = images[0].url
                                musicDetails?.url = url
                            }
                        }
                        musicDetails?.title = model.name?:"";
                        // An empty artists list makes get(0) throw, which sends the flow to the
                        // lookup error runnable instead of the found one.
                        musicDetails?.artisName = model.artists?.get(0)?.name?:"" ;
                        musicDetails?.preview_url = model.preview_url?:"";
                        musicDetails?.albumId = model.album?.id?:"";
                        musicDetails?.artistId = model.artists?.get(0)?.id?:"";
                        musicDetails?.external_urls = model.external_urls?.spotify?:"";
                        // The musicDetails fields are all written before the runnable is posted,
                        // so the UI thread sees the finished model.
                        activity?.runOnUiThread(TrackFoundRunnable(this@RecognitionFragment))
                    } else {
                        activity?.runOnUiThread(TrackMissingRunnable(this@RecognitionFragment))
                    }
                } catch (e: Exception) {
                    activity?.runOnUiThread(TrackLookupErrorRunnable(this@RecognitionFragment))
                }
            }

            override fun onFailure(call: Call?, errorMessage: String?) {
                activity?.runOnUiThread(TrackLookupFailedRunnable(this@RecognitionFragment))
            }
        })
    }
}
