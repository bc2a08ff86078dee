package media.musicrecognition.freemusicdownload.listentomp3songs.activitys

class RequestPermissionsCallback(private val activity: SettingActivity) : (Int)->Unit
{
    override fun invoke(choice: Int) {
        // Only asks when something is missing. The code 215 must match onRequestPermissionsResult.
        if (!activity.hasAllPermissions()) {
            activity.requestPermissions(
                SettingActivity.PERMISSIONS,
                215
            )
        }
    }
}
