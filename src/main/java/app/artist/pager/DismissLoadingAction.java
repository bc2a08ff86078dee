/*
 * An RxJava Action that closes the search screen's loading dialog. It is the counterpart of
 * LoadingDialogConsumer, so both must use the same tag string. run may be called when no dialog is
 * showing, and then it changes nothing.
 */
package app.artist.pager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.functions.Action;

import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.SearchActivity;

/**
 * Finds the fragment tagged "dialog_loading", which LoadingDialogConsumer adds, and acts on it
 * only if it is a DialogFragment.
 */
public final class DismissLoadingAction implements Action {
    public final SearchActivity activity;

    @Override
    public final void run() {
        FragmentActivity fragmentActivity = this.activity;
        FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
        DialogFragment child1 = null;
        Fragment findFragmentByTag = supportFragmentManager.findFragmentByTag("dialog_loading");
        if (findFragmentByTag instanceof DialogFragment) {
            child1 = (DialogFragment) findFragmentByTag;
        }
        if (child1 != null) {
            // dismissAllowingStateLoss still dismisses after the activity has saved its state,
            // where plain dismiss would throw. The removal may then be missing from the saved
            // state.
            child1.dismissAllowingStateLoss();
        }
    }

    public DismissLoadingAction(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }
}
