/*
 * Click handler that flips the stored recognition mode between 1 and 2. It then asks the
 * recognition fragment to refresh its mode switch and recognizer configuration, and logs an
 * analytics event.
 */
package app.recognition

import app.settings.AppSettings
import app.settings.Analytics
import app.ui.clicks.ClickCallback
import media.musicrecognition.freemusicdownload.listentomp3songs.mainFragment.RecognitionFragment

class ModeToggleListener(private val fragment: RecognitionFragment) : ClickCallback {

    // switches between recognition mode 1 and mode 2
    override fun execute() {
        // Any stored value other than 1 switches to 1.
        if (AppSettings.getCurrentMode() == 1) {
            AppSettings.setCurrentMode(2)
        } else {
            AppSettings.setCurrentMode(1)
        }
        // The new mode is written before these fragment calls run.
        fragment.updateModeSwitch();
        fragment.initRecognizerConfig()
        Analytics.logEvent("click_recognition_mode")
    }

}
