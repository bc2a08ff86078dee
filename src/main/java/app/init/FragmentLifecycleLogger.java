package app.init;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Logs each fragment lifecycle callback with the fragment's toString through o.a.a.b.
 */
public class FragmentLifecycleLogger extends FragmentManager.FragmentLifecycleCallbacks {

    @Override
    public void onFragmentActivityCreated(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
        o.a.a.b("%s - onFragmentActivityCreated", fragment.toString());
    }

    @Override
    public void onFragmentAttached(FragmentManager fragmentManager, Fragment fragment, Context context) {
        o.a.a.b("%s - onFragmentAttached", fragment.toString());
    }

    @Override
    public void onFragmentCreated(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
        o.a.a.b("%s - onFragmentCreated", fragment.toString());
        // Every fragment this manager creates is set to retain its instance, including dialogs. On
        // configuration changes it is kept rather than destroyed and created again, so
        // onFragmentCreated and onFragmentDestroyed do not fire for it then.
        fragment.setRetainInstance(true);
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fragmentManager, Fragment fragment) {
        o.a.a.b("%s - onFragmentDestroyed", fragment.toString());
    }

    @Override
    public void onFragmentDetached(FragmentManager fragmentManager, Fragment fragment) {
        o.a.a.b("%s - onFragmentDetached", fragment.toString());
    }

    @Override
    public void onFragmentPaused(FragmentManager fragmentManager, Fragment fragment) {
        o.a.a.b("%s - onFragmentPaused", fragment.toString());
    }

    @Override
    public void onFragmentResumed(FragmentManager fragmentManager, Fragment fragment) {
        o.a.a.b("%s - onFragmentResumed", fragment.toString());
    }

    @Override
    public void onFragmentSaveInstanceState(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
        o.a.a.b("%s - onFragmentSaveInstanceState", fragment.toString());
    }

    @Override
    public void onFragmentStarted(FragmentManager fragmentManager, Fragment fragment) {
        o.a.a.b("%s - onFragmentStarted", fragment.toString());
    }

    @Override
    public void onFragmentStopped(FragmentManager fragmentManager, Fragment fragment) {
        o.a.a.b("%s - onFragmentStopped", fragment.toString());
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fragmentManager, Fragment fragment, View view, Bundle bundle) {
        o.a.a.b("%s - onFragmentViewCreated", fragment.toString());
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fragmentManager, Fragment fragment) {
        o.a.a.b("%s - onFragmentViewDestroyed", fragment.toString());
    }
}
