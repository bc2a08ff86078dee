/*
 * Generic presenter base that, once added as an observer, unregisters itself when its
 * LifecycleOwner is destroyed. The owner's lifecycle must be a LifecycleRegistry, since any other
 * type makes the cast throw.
 */
package media.gc.arch.mvp;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.OnLifecycleEvent;


public class BasePresenter<M, V extends IView> implements LifecycleObserver {

   public BasePresenter() {
    }

   @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        // Unregister this observer from the owner's lifecycle
        LifecycleRegistry lifecycle = (LifecycleRegistry) owner.getLifecycle();
        lifecycle.removeObserver(this);
    }
}
