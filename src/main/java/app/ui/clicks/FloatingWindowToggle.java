/*
 * Timer tick handler that shows or hides the floating recognition control, depending on whether
 * any activity is started. It posts an EventBus event and stores the result in the "isFrontDesk"
 * preference. That preference keeps the hide event from being posted again on every tick while the
 * app stays in front.
 */
package app.ui.clicks;

import app.image.glide.TimerTickListener;
import app.settings.AppSettings;
import app.util.AppUtils;
import app.util.state.StartedActivityCounter;

import org.greenrobot.eventbus.EventBus;

import media.musicrecognition.freemusicdownload.listentomp3songs.thirdParty.eventbus.EventFloatingRecognize;

/**
 * The Floating window Toggle
 *
 * @see TimerTickListener
 */
public final class FloatingWindowToggle implements TimerTickListener {
    /**
     * A single shared instance. The class keeps no state of its own, since its state lives in
     * preferences.
     */
    public static final FloatingWindowToggle INSTANCE = new FloatingWindowToggle();

    @Override
    public final void onTick(long currentMillis) {
        // Only a count of 0 counts as idle. Every other value is treated as busy.
        boolean isIdleState = StartedActivityCounter.getInstance().startedCount == 0;

        // The show event is posted on every idle tick. The flag is reset here, so the next busy
        // tick posts the hide event once again.
        if (isIdleState) {
            if (AppUtils.INSTANCE != null) {
                EventBus.getDefault().post(EventFloatingRecognize.FLOATING_RECOGNIZING_VISIBLE);
            }
            AppSettings.getPreferences().prefs.edit().putBoolean("isFrontDesk", false).apply();
        } else if (!AppSettings.getPreferences().prefs.getBoolean("isFrontDesk", false)) {
            if (AppUtils.INSTANCE != null) {
                EventBus.getDefault().post(EventFloatingRecognize.FLOATING_RECOGNIZING_GONE);
            }
            AppSettings.getPreferences().prefs.edit().putBoolean("isFrontDesk", true).apply();
        }
    }
}
