/*
 * A click listener that closes the settings screen by finishing the SettingActivity it was built
 * with.
 */
package app.artist.pager;

import android.app.Activity;
import android.view.View;

import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.SettingActivity;

public final class SettingCloseListener implements View.OnClickListener {
    public final SettingActivity activity;

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        activity.finish();
    }

    public SettingCloseListener(SettingActivity activity) {
        this.activity = activity;
    }
}
