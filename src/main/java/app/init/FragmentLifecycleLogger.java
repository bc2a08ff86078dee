/*
 * Fragment lifecycle callbacks that log one info line per event in the form "<fragment> -
 * <callback>". The only change made to a fragment happens in onFragmentCreated, which turns on
 * retain-instance for every fragment it is told about.
 */
package app.init;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import timber.log.Timber;

/**
 * Logs each fragment lifecycle callback with the fragment's toString through Timber.
 */
public class FragmentLifecycleLogger extends FragmentManager.FragmentLifecycleCallbacks {

    @Override
    public void onFragmentActivityCreated(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
        Timber.i("%s - onFragmentActivityCreated", fragment.toString());
    }

    @Override
    public void onFragmentAttached(FragmentManager fragmentManager, Fragment fragment, Context context) {
        Timber.i("%s - onFragmentAttached", fragment.toString());
    }

    @Override
    public void onFragmentCreated(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
        Timber.i("%s - onFragmentCreated", fragment.toString());
        // A retained fragment is not destroyed and re-created when its activity is re-created for
        // a configuration change. It keeps its fields instead of being rebuilt from arguments and
        // saved state.
        fragment.setRetainInstance(true);
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fragmentManager, Fragment fragment) {
        Timber.i("%s - onFragmentDestroyed", fragment.toString());
    }

    @Override
    public void onFragmentDetached(FragmentManager fragmentManager, Fragment fragment) {
        Timber.i("%s - onFragmentDetached", fragment.toString());
    }

    @Override
    public void onFragmentPaused(FragmentManager fragmentManager, Fragment fragment) {
        Timber.i("%s - onFragmentPaused", fragment.toString());
    }

    @Override
    public void onFragmentResumed(FragmentManager fragmentManager, Fragment fragment) {
        Timber.i("%s - onFragmentResumed", fragment.toString());
    }

    @Override
    public void onFragmentSaveInstanceState(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
        // Called while the fragment's state is being saved. Only a log line is written, and the
        // Bundle is left as it is.
        Timber.i("%s - onFragmentSaveInstanceState", fragment.toString());
    }

    @Override
    public void onFragmentStarted(FragmentManager fragmentManager, Fragment fragment) {
        Timber.i("%s - onFragmentStarted", fragment.toString());
    }

    @Override
    public void onFragmentStopped(FragmentManager fragmentManager, Fragment fragment) {
        Timber.i("%s - onFragmentStopped", fragment.toString());
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fragmentManager, Fragment fragment, View view, Bundle bundle) {
        Timber.i("%s - onFragmentViewCreated", fragment.toString());
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fragmentManager, Fragment fragment) {
        Timber.i("%s - onFragmentViewDestroyed", fragment.toString());
    }
}
