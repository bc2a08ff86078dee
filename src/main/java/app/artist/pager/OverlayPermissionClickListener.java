/*
 * A click listener on the settings screen that opens the system page for letting this app draw
 * over other apps. If that intent cannot be started, it falls back to the general settings page
 * and ignores any failure there too.
 */
package app.artist.pager;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import app.settings.Analytics;

import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.SettingActivity;

public final class OverlayPermissionClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    @Override
    public final void onClick(View view) {
        SettingActivity settingActivity = this.activity;
        try {
            // The "package:" URI points the page at this app. Request code 0 is the code
            // SettingActivity gets back in onActivityResult.
            settingActivity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + settingActivity.getPackageName())), 0);
        } catch (Exception e) {
            // fall back to the general settings screen
            try {
                settingActivity.startActivity(new Intent(Settings.ACTION_SETTINGS));
            } catch (Exception ignored) { }
        }
        // The click is logged whether or not either settings page opened.
        Analytics.logEvent("click_open_floating_permissions");
    }

    public OverlayPermissionClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }
}
