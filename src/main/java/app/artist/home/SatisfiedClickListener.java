/*
 * Click handler for the satisfied option of ChoiceDialogFragment. It reads the fragment's
 * onChoiceSelected field after dismissing; a null callback is skipped, but the event is still
 * logged. Unlike the unsatisfied handler, it does not touch updateCommentGuide.
 */
package app.artist.home;

import android.view.View;

import app.settings.Analytics;
import kotlin.jvm.functions.Function1;

/**
 * Satisfied choice: calls dismiss, reports 1 to the optional callback, then logs the event.
 */
public final class SatisfiedClickListener implements View.OnClickListener {
    public final ChoiceDialogFragment fragment;

    public SatisfiedClickListener(ChoiceDialogFragment choiceDialogFragment) {
        this.fragment = choiceDialogFragment;
    }

    public final void onClick(View view) {
        ChoiceDialogFragment fragment = this.fragment;
        fragment.dismiss();
        Function1 callback = fragment.onChoiceSelected;
        if (callback != null) {
            // 1 marks satisfied; UnsatisfiedClickListener passes 0 for the other option.
            callback.invoke(1);
        }
        Analytics.logEvent("select_satisfaction");
    }
}
