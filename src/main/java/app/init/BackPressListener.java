/*
 * A click listener that forwards each click to the given activity's onBackPressed, so a toolbar's
 * navigation icon behaves like the system back button.
 */
package app.init;

import android.app.Activity;
import android.view.View;

public final class BackPressListener implements View.OnClickListener {
    public final Activity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public BackPressListener(Activity activity) {
        this.activity = activity;
    }
}
