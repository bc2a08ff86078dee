/*
 * Shows the settings for the floating recognition button and records the outcome of the overlay
 * and runtime permission checks. initViews sets up the toolbar and click listeners and starts
 * MusicRecognitionServices. onResume re-reads the overlay permission each time the screen returns,
 * stores it in preferences and updates the switch to match. Permission results with code 215 are
 * compared against PERMISSIONS, and a refusal is recorded in preferences.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.activitys

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import app.artist.pager.OverlayPermissionClickListener
import app.artist.pager.PermissionClickListener
import app.artist.pager.SettingCloseListener
import app.settings.Analytics
import app.settings.AppSettings
import kotlinx.android.synthetic.main.activity_setting.*
import media.gc.arch.di.component.AppComponent
import media.musicrecognition.freemusicdownload.listentomp3songs.AppBaseActivity
import media.musicrecognition.freemusicdownload.listentomp3songs.R
import media.musicrecognition.freemusicdownload.listentomp3songs.services.MusicRecognitionServices

class SettingActivity : AppBaseActivity<Any>() {

    companion object {

        /**
         * This is the full set that hasAllPermissions requires to be granted.
         */
        val PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.RECORD_AUDIO
        )

        @JvmStatic @JvmOverloads
        fun start(context: Context, keywordString: String? = "") {
            val starter = Intent(context, SettingActivity::class.java)
                .putExtra("from", keywordString)
            context.startActivity(starter)
        }
    }


    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_setting
    }

    override fun inject(appComponent: AppComponent) {
    }


    /**
     * Returns false as soon as one permission is not granted and true only if every entry passes.
     */
    fun hasAllPermissions(): Boolean {
        for (permission in PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(
                    this, permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    fun updateFloatingButton() {
        // The preference "isFloatingView" is read with a default of false. So when nothing is
        // stored, the button shows the open label and bg_button. When the stored value is true, it
        // shows the stop label and select_bg_button.
        if (!AppSettings.getPreferences().prefs.getBoolean("isFloatingView", false)) {
            tvOpen.text = resources.getString(R.string.tv_open)
            tvOpen.setBackgroundResource(R.drawable.bg_button)
        } else {
            tvOpen.text = resources.getString(R.string.tv_stop)
            tvOpen.setBackgroundResource(R.drawable.select_bg_button)
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        updateFloatingButton()
        // The service is started on every initViews call, whatever the permission state is.
        startService(Intent(this, MusicRecognitionServices::class.java))

        title = getString(R.string.tab_setting)
        toolbar.contentInsetStartWithNavigation = 0

        toolbar.setNavigationIcon(R.drawable.ic_close)
        toolbar.setNavigationOnClickListener(SettingCloseListener(this))

        switchPop.setOnClickListener(OverlayPermissionClickListener(this))

        tvOpen.setOnClickListener(PermissionClickListener(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0) {
            Settings.canDrawOverlays(this)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // 215 is the code used by RequestPermissionsCallback. The flag is only ever set to
        // true here.
        if (requestCode == 215 && !hasAllPermissions()) {
            AppSettings.getPreferences().prefs.edit()
                .putBoolean("isRejectPermissions", true)
                .apply()
        }
        // The result is still passed to super after the flag is written, for both matching and
        // other request codes.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // The value is re-checked on every resume, so a grant or revoke made in system settings
        // shows up here. apply() updates the in-memory preferences at once and writes to disk in
        // the background.
        val isFloatingPermission = Settings.canDrawOverlays(this)
        AppSettings.getPreferences().prefs.edit()
            .putBoolean("isFloatingPermissions", isFloatingPermission)
            .apply()
        switchPop.isChecked = AppSettings.isFloatingPermissionGranted()
        // An analytics event is logged on every resume, so one visit to this screen can log
        // several events.
        if (AppSettings.isFloatingPermissionGranted()) {
            linePopSwitch.visibility = View.VISIBLE
            Analytics.logEvent("floating_permissions_success")
        } else {
            linePopSwitch.visibility = View.GONE
            Analytics.logEvent("floating_permissions_failure")
        }
    }
}
