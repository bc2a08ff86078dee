/*
 * Click handler for the unsatisfied option of ChoiceDialogFragment. It marks the comment guide
 * with true, dismisses, passes 0 to the optional onChoiceSelected callback and logs
 * select_unsatisfactory. The satisfied handler skips the guide update and passes 1.
 */
package app.artist.home;

import android.view.View;

import app.settings.AppSettings;
import app.settings.Analytics;
import kotlin.jvm.functions.Function1;

public final class UnsatisfiedClickListener implements View.OnClickListener {
    public final ChoiceDialogFragment fragment;

    public UnsatisfiedClickListener(ChoiceDialogFragment choiceDialogFragment) {
        this.fragment = choiceDialogFragment;
    }

    public final void onClick(View view) {
        ChoiceDialogFragment fragment = this.fragment;
        AppSettings.INSTANCE.updateCommentGuide(true);
        fragment.dismiss();
        Function1 callback = fragment.onChoiceSelected;
        if (callback != null) {
            callback.invoke(0);
        }
        Analytics.logEvent("select_unsatisfactory");
    }
}
