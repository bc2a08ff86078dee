/*
 * Handles the floating tip's "try now" button: it opens settings, stores "isFloatingTip" as true
 * in app preferences, and logs the click.
 */
package app.recognition;

import android.content.Context;
import android.view.View;

import app.settings.Analytics;
import app.settings.AppSettings;
import media.gc.arch.base.BaseFragment;
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.SettingActivity;
import media.musicrecognition.freemusicdownload.listentomp3songs.mainFragment.RecognitionFragment;

public final class TryNowClickListener implements View.OnClickListener {
    public final RecognitionFragment fragment;

    public TryNowClickListener(RecognitionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BaseFragment fragment = this.fragment;
        Context context = fragment.mContext;
        SettingActivity.Companion.start(context);
        // The tip's close button writes the same flag, so either path leaves it true. apply()
        // saves in the background, and the write is made after the settings start call.
        AppSettings.getPreferences().prefs.edit().putBoolean("isFloatingTip", true).apply();
        Analytics.logEvent("click_floating_tip_try_now");
    }
}
