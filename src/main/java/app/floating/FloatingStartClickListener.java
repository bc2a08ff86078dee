package app.floating;

import android.view.View;

import app.settings.Analytics;

import media.musicrecognition.freemusicdownload.listentomp3songs.services.MusicRecognitionServices;
import media.musicrecognition.freemusicdownload.listentomp3songs.thirdParty.eventbus.EventRecognitionService;

public final class FloatingStartClickListener implements View.OnClickListener {
    public final MusicRecognitionServices service;
    public FloatingStartClickListener(MusicRecognitionServices musicRecognitionServices) {
        this.service = musicRecognitionServices;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MusicRecognitionServices service = this.service;
        int i = MusicRecognitionServices.ZERO_VALUE;
        if (service.recognizing) {
            return;
        }
        service.updateRecognizingState(true);
        m.a.a.c_2.b().f(EventRecognitionService.START_RECOGNIZING_MUSIC);
        Analytics.logEvent2(Analytics.INSTANCE, "click_floating_start_recognition", null, 2);
    }
}
