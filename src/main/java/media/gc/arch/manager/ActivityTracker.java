package media.gc.arch.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import java.util.LinkedList;
import java.util.List;

import app.util.state.StartedActivityCounter;

/**
 * Keeps the started activities in order, so code outside them can reach the current one, and
 * counts the started ones in {@link StartedActivityCounter#startedCount}: 0 while none is in front.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static volatile ActivityTracker instance;

    public List<Activity> activityList = new LinkedList<>();
    private Activity currentActivity;

    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                }
            }
        }
        return instance;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Shows the message as a snackbar on the current activity; without one, nothing is shown.
     */
    public void showSnackbar(String message, boolean isLong) {
        if (currentActivity == null) {
            return;
        }
        View view = currentActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        Snackbar.make(view, message, isLong ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        activityList.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        StartedActivityCounter.getInstance().startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        StartedActivityCounter.getInstance().startedCount--;
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityList.remove(activity);
    }
}
