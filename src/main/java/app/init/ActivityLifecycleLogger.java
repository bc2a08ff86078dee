package app.init;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

/**
 * Logs every activity lifecycle callback through o.a.a.b. On an activity's first start it also
 * wires the toolbar back button.
 */
public class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        o.a.a.b("%s - onActivityCreated", activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        o.a.a.b("%s - onActivityDestroyed", activity);
        // Removing the marker lets a new instance started with this same Intent, such as after
        // recreation, set up its toolbar again.
        activity.getIntent().removeExtra("isInitToolbar");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        o.a.a.b("%s - onActivityPaused", activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        o.a.a.b("%s - onActivityResumed", activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        o.a.a.b("%s - onActivitySaveInstanceState", activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        o.a.a.b("%s - onActivityStarted", activity);

        // set up the toolbar's back navigation only once per activity
        if (!activity.getIntent().getBooleanExtra("isInitToolbar", false)) {
            // The marker is set before the view lookups, so an activity without those views is not
            // checked again.
            activity.getIntent().putExtra("isInitToolbar", true);
            // Setup needs both views. If either is missing, nothing is changed and the marker
            // stays set.
            if (activity.findViewById(2131230855) != null) {
                Toolbar toolbar = activity.findViewById(2131231289);
                if (toolbar != null) {
                    toolbar.setNavigationIcon(2131165314);
                    toolbar.setNavigationOnClickListener(new BackPressListener(activity));
                    toolbar.setTitle(activity.getTitle());
                }
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        o.a.a.b("%s - onActivityStopped", activity);
    }
}
