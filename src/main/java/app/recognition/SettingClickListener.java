/*
 * Opens the settings screen from the recognition fragment's context on click and logs the
 * "click_setting" analytics event.
 */
package app.recognition;

import android.content.Context;
import android.view.View;

import app.settings.Analytics;
import media.gc.arch.base.BaseFragment;
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.SettingActivity;
import media.musicrecognition.freemusicdownload.listentomp3songs.mainFragment.RecognitionFragment;

public final class SettingClickListener implements View.OnClickListener {
    public final RecognitionFragment fragment;

    public SettingClickListener(RecognitionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BaseFragment fragment = this.fragment;
        Context context = fragment.mContext;
        // TryNowClickListener makes the same launch, but it also records the floating-tip flag and
        // logs a different event.
        SettingActivity.Companion.start(context);
        Analytics.logEvent("click_setting");
    }
}
