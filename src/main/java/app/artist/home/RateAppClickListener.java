/*
 * Handles the rating confirm button of GGDialogCommentsFragment, reading its rating field only
 * after the dialog is dismissed. The store path tries the Play Store app first and falls back to a
 * web page, and the analytics event is logged even when neither launch happens.
 */
package app.artist.home;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.settings.AppSettings;
import app.settings.Analytics;
import kotlin.jvm.internal.Intrinsics;
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.FeedbackActivity;
import media.musicrecognition.freemusicdownload.listentomp3songs.fragments.GGDialogCommentsFragment;

/**
 * Rating confirm: exactly 5 opens this app's store page; any other value, e.g. 4, opens feedback.
 * Both paths call updateCommentGuide(true) and dismiss first.
 */
public final class RateAppClickListener implements View.OnClickListener {
    public final GGDialogCommentsFragment fragment;

    public RateAppClickListener(GGDialogCommentsFragment gGDialogCommentsFragment) {
        this.fragment = gGDialogCommentsFragment;
    }

    public final void onClick(View view) {
        GGDialogCommentsFragment gGDialogCommentsFragment = this.fragment;
        AppSettings.INSTANCE.updateCommentGuide(true);
        gGDialogCommentsFragment.dismiss();
        // Exact match only: a rating of 5 takes the store path, while 4, 1 or 0 take the feedback
        // path.
        if (gGDialogCommentsFragment.rating == 5) {
            FragmentActivity activity = gGDialogCommentsFragment.getActivity();
            if (activity != null) {
                String packageName = activity.getPackageName();
                String packageName2 = activity.getPackageName();
                if (TextUtils.isEmpty(packageName)) {
                    packageName = packageName2;
                }
                // A null package name skips both store launches, but rate_yes_5_stars is still
                // logged below.
                if (packageName != null) {
                    try {
                        Uri parse = Uri.parse(Intrinsics.stringPlus("market://details?id=", packageName));
                        Intent intent = new Intent(Intent.ACTION_VIEW, parse);
                        // Restricts the intent to the Play Store app; if it is missing,
                        // startActivity throws and the catch tries the web URL instead.
                        intent.setPackage("com.android.vending");
                        // NEW_TASK lets the store open as its own task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            // Web fallback with the same package id; a failure here is swallowed,
                            // so the user then sees nothing open.
                            Uri parse2 = Uri.parse(Intrinsics.stringPlus("https://play.google.com/store/apps/details?id=", packageName));
                            Intent intent2 = new Intent(Intent.ACTION_VIEW, parse2);
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent2);
                        } catch (Exception unused) {
                        }
                    }
                }
            }
            Analytics.logEvent("rate_yes_5_stars");
        } else {
            FragmentActivity activity2 = gGDialogCommentsFragment.getActivity();
            if (activity2 != null) {
                // Feedback opens only while the fragment still returns an activity; otherwise only
                // the event is logged.
                FeedbackActivity.Companion.start(activity2);
            }
            Analytics.logEvent("rate_no_5_stars");
        }
    }
}
