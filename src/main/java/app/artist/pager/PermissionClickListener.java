/*
 * Toggles the floating recognition window from the settings screen after two permission checks.
 * Without all permissions it shows one of two dialogs: one leading to system settings when the
 * "isRejectPermissions" preference is set, otherwise one asking for the permissions again. With
 * all permissions but no overlay permission it only shows a toast. With both, it makes sure the
 * recognition service runs. It then turns the floating window on or off through EventBus based on
 * the "isFloatingView" preference and refreshes the activity's button.
 */
package app.artist.pager;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import app.artist.home.AnimatedConfirmDialogFragment;
import app.artist.home.AnimatedSettingsDialogFragment;
import app.settings.Analytics;
import app.settings.AppSettings;
import app.util.AppUtils;

import media.musicrecognition.freemusicdownload.listentomp3songs.R;
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.SettingActivity;
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.OpenAppSettingsCallback;
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.RequestPermissionsCallback;
import media.musicrecognition.freemusicdownload.listentomp3songs.services.MusicRecognitionServices;
import media.musicrecognition.freemusicdownload.listentomp3songs.thirdParty.eventbus.EventService;

import org.greenrobot.eventbus.EventBus;

public final class PermissionClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    @Override
    public final void onClick(View view) {
        SettingActivity activity = this.activity;
        boolean hasPermissions;
        // The flag just mirrors hasAllPermissions, and the two if blocks below test opposite
        // values, so each click takes exactly one of them.
        if (!activity.hasAllPermissions()) {
            hasPermissions = false;
        } else {
            hasPermissions = true;
        }
        if (!hasPermissions) {
            // When the stored refusal flag is true, the settings dialog is shown instead of a new
            // request. A flag that was never written counts as false.
            if (AppSettings.getPreferences().prefs.getBoolean("isRejectPermissions", false)) {
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                OpenAppSettingsCallback callback = new OpenAppSettingsCallback(activity);
                // The tag lookup stops repeated clicks from showing a second copy while one is
                // already attached.
                if (supportFragmentManager.findFragmentByTag("dialog_reject_microphone") == null) {
                    AnimatedSettingsDialogFragment dialog = new AnimatedSettingsDialogFragment();
                    dialog.onChoiceSelected = callback;
                    dialog.show(supportFragmentManager, "dialog_reject_microphone");
                }
            } else {
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                RequestPermissionsCallback callback = new RequestPermissionsCallback(activity);
                // The same guard under its own tag, so each of the two dialogs can be showing only
                // once at a time.
                if (supportFragmentManager.findFragmentByTag("dialog_microphone_req") == null) {
                    AnimatedConfirmDialogFragment fragmentAnimatedConfirmDialogFragment = new AnimatedConfirmDialogFragment();
                    fragmentAnimatedConfirmDialogFragment.onChoiceSelected = callback;
                    fragmentAnimatedConfirmDialogFragment.show(supportFragmentManager, "dialog_microphone_req");
                }
            }
        }
        if (hasPermissions) {
            boolean floatingPermissionGranted = AppSettings.isFloatingPermissionGranted();
            if (!floatingPermissionGranted) {
                // Without the overlay permission only the toast appears. No service is started, no
                // event is posted and the button is not refreshed.
                Toast.makeText(activity, activity.getString(R.string.need_floating_permission), Toast.LENGTH_SHORT).show();
            } else {
                // The service is started only while AppUtils.service is null.
                if (AppUtils.service == null) {
                    activity.startService(new Intent(activity, MusicRecognitionServices.class));
                }
                // A true "isFloatingView" is taken to mean the window is on, so this click turns
                // it off. A missing value defaults to false and takes the turn-on branch.
                if (AppSettings.getPreferences().prefs.getBoolean("isFloatingView", false)) {
                    EventBus.getDefault().post(EventService.CLOSE_FLOATING_WINDOWS);
                    Analytics.logEvent("click_off_floating_recognition");
                } else {
                    EventBus.getDefault().post(EventService.STARTED_FLOATING_WINDOWS);
                    // go back to the home screen so the floating window is shown
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    activity.startActivity(intent);
                    // The activity is finished after the home intent starts, yet the log call and
                    // updateFloatingButton below still run on this finishing activity.
                    activity.finish();

                    Analytics.logEvent("click_on_floating_recognition");
                }
                // Runs on both the on and off paths, after the matching event has been posted.
                activity.updateFloatingButton();
            }
        }
    }

    public PermissionClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }
}
