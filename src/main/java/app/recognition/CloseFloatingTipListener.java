package app.recognition;

import android.view.View;

import app.settings.Analytics;
import app.settings.AppSettings;

/**
 * Holds no state, so one shared instance serves every close button.
 */
public final class CloseFloatingTipListener implements View.OnClickListener {
    public static final CloseFloatingTipListener INSTANCE = new CloseFloatingTipListener();

    @Override
    public final void onClick(View it) {
        // Writes the same "isFloatingTip" flag as TryNowClickListener, so either button leaves it
        // true. The close button sits inside the tip, so hiding its parent closes the tip.
        AppSettings.getPreferences().prefs.edit().putBoolean("isFloatingTip", true).apply();
        ((View) it.getParent()).setVisibility(View.GONE);
        Analytics.logEvent("click_close_floating_tip");
    }
}
