/*
 * Implements activity lifecycle callbacks, each of which logs the activity at info level. The
 * one-time toolbar setup is tracked by an "isInitToolbar" extra on the activity's own Intent.
 * onActivityStarted sets it before setting up, and onActivityDestroyed removes it, so later starts
 * of the same instance skip the setup.
 */
package app.init;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import media.musicrecognition.freemusicdownload.listentomp3songs.R;
import timber.log.Timber;

/**
 * Logs every activity lifecycle callback through Timber. On an activity's first start it also
 * wires the toolbar back button.
 */
public class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Timber.i("%s - onActivityCreated", activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Timber.i("%s - onActivityDestroyed", activity);
        // Removing the marker undoes what onActivityStarted set, so the Intent no longer reads as
        // having its toolbar set up.
        activity.getIntent().removeExtra("isInitToolbar");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Timber.i("%s - onActivityPaused", activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Timber.i("%s - onActivityResumed", activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Timber.i("%s - onActivitySaveInstanceState", activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Timber.i("%s - onActivityStarted", activity);

        // set up the toolbar's back navigation only once per activity
        if (!activity.getIntent().getBooleanExtra("isInitToolbar", false)) {
            // The marker is set before the view checks, so an activity without these views is also
            // marked and never checked again on later starts.
            activity.getIntent().putExtra("isInitToolbar", true);
            // Two ids are involved: common_toolbar must be in the layout, then the Toolbar is
            // looked up by toolbar. If either is missing, nothing changes.
            if (activity.findViewById(R.id.common_toolbar) != null) {
                Toolbar toolbar = activity.findViewById(R.id.toolbar);
                if (toolbar != null) {
                    toolbar.setNavigationIcon(R.drawable.ic_back);
                    // The navigation icon forwards clicks to the activity's onBackPressed, and the
                    // toolbar title is copied from the activity title.
                    toolbar.setNavigationOnClickListener(new BackPressListener(activity));
                    toolbar.setTitle(activity.getTitle());
                }
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Timber.i("%s - onActivityStopped", activity);
    }
}
