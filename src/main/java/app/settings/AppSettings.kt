/*
 * Reads and writes the app's settings through PreferenceHelper's shared preferences. Each accessor
 * uses one fixed key with its own default. Each setter applies its own edit asynchronously.
 */
package app.settings

import android.text.format.DateUtils
import app.image.glide.PreferenceHelper
import media.musicrecognition.freemusicdownload.listentomp3songs.model.ThirdPartyToken

object AppSettings {

    @JvmStatic fun getPreferences(): PreferenceHelper{
        return PreferenceHelper.getInstance()
    }

    @JvmStatic fun isSelectModePopShown(): Boolean{
        return getPreferences().prefs.getBoolean("isShowSelectModePop", false)
    }

    /**
     * Returns 1 when no mode has been stored yet.
     */
    @JvmStatic fun getCurrentMode(): Int {
        return getPreferences().prefs.getInt("currentMode", 1)
    }

    @JvmStatic fun setCurrentMode(mode: Int) {
        getPreferences().prefs.edit().putInt("currentMode", mode).apply()
    }

    @JvmStatic fun isFloatingPermissionGranted(): Boolean
            = getPreferences().prefs.getBoolean("isFloatingPermissions", false)

    var token: ThirdPartyToken = ThirdPartyToken()

    @JvmStatic fun getThirdPartyToken(): String{
        return getPreferences().prefs.getString("thirdPartyToken", "") ?: ""
    }

    @JvmStatic fun setFloatingView(isFloating: Boolean)  { getPreferences().prefs.edit().putBoolean("isFloatingView", isFloating).apply() }

    /**
     * When wanted is true, the count is set to 10. Otherwise it goes up by one from its stored
     * value, starting at 0, so the first call stores 1.
     */
    @JvmStatic fun updateCommentGuide(wanted: Boolean) {
        if (wanted) {
            PreferenceHelper.getInstance().prefs.edit().putInt("commentGuideCount", 10)
                .apply()
        } else {
            PreferenceHelper.getInstance().prefs.edit().putInt("commentGuideCount",
                PreferenceHelper.getInstance().prefs.getInt("commentGuideCount", 0)+1)
                .apply()
        }
        // next guide time: one week from now
        PreferenceHelper.getInstance().prefs.edit().putLong("commentGuideTime",
            System.currentTimeMillis() + DateUtils.WEEK_IN_MILLIS).apply()

    }

}
