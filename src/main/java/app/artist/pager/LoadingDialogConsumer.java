/*
 * An RxJava Consumer, called with the subscription's Disposable, that shows a non-cancelable
 * loading dialog on the search screen under the "dialog_loading" tag. Any fragment already under
 * that tag is removed in the same transaction that adds the new one. A repeated call therefore
 * replaces the dialog instead of stacking a second one, and DismissLoadingAction later finds it by
 * the same tag.
 */
package app.artist.pager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.artist.home.CancelableDialogFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.SearchActivity;

public final class LoadingDialogConsumer implements Consumer {
    public final SearchActivity activity;

    @Override
    public final void accept(Object o) {
        FragmentActivity fragmentActivity = this.activity;
        Disposable disposable = (Disposable) o;
        FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        Fragment existing = supportFragmentManager.findFragmentByTag("dialog_loading");
        if (existing != null) {
            fragmentTransaction.remove(existing);
        }
        Fragment dialogFragment = new CancelableDialogFragment();
        Bundle bundle = new Bundle();
        // The cancel setting travels in the arguments Bundle, which the FragmentManager keeps when
        // the dialog is re-created.
        bundle.putBoolean("enable_cancel", false);
        dialogFragment.setArguments(bundle);
        fragmentTransaction.add(dialogFragment, "dialog_loading");
        // commitAllowingStateLoss avoids the exception commit throws once state is saved, but the
        // transaction may then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public LoadingDialogConsumer(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }
}
