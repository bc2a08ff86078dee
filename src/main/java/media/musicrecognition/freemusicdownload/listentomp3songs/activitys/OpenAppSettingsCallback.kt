package media.musicrecognition.freemusicdownload.listentomp3songs.activitys

import android.content.Intent
import android.net.Uri
import android.provider.Settings

class OpenAppSettingsCallback(private val activity: SettingActivity) : (Int)->Unit
{
    // The choice is ignored. The "package:" URI selects this app's details page.
    override fun invoke(choice: Int) {
        try {
            val settingIntent = Intent()
            settingIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            settingIntent.data = Uri.parse("package:" + activity.packageName)
            activity.startActivity(settingIntent)
        } catch (e: Exception) {
        }
    }
}
