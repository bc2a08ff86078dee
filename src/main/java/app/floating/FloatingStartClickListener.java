/*
 * Starts music recognition when the floating button is tapped, at most once until the service's
 * recognizing flag clears: it marks the service as recognizing, broadcasts a start event on the
 * default EventBus, then logs an analytics event.
 */
package app.floating;

import android.view.View;

import app.settings.Analytics;

import org.greenrobot.eventbus.EventBus;

import media.musicrecognition.freemusicdownload.listentomp3songs.services.MusicRecognitionServices;
import media.musicrecognition.freemusicdownload.listentomp3songs.thirdParty.eventbus.EventRecognitionService;

public final class FloatingStartClickListener implements View.OnClickListener {
    public final MusicRecognitionServices service;
    public FloatingStartClickListener(MusicRecognitionServices musicRecognitionServices) {
        this.service = musicRecognitionServices;
    }

    @Override
    public final void onClick(View view) {
        MusicRecognitionServices service = this.service;
        if (service.recognizing) {
            return;
        }
        // Set before the event is posted, so a second tap that arrives while recognition is
        // starting is dropped by the check above.
        service.updateRecognizingState(true);
        EventBus.getDefault().post(EventRecognitionService.START_RECOGNIZING_MUSIC);
        Analytics.logEvent("click_floating_start_recognition");
    }
}
