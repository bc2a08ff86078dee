/*
 * Hooks into application startup. MultiDex is installed in attachBaseContext, and onCreate
 * initializes AppUtils, obtains the ActivityTracker instance and sends RxJava errors to
 * ErrorLogConsumer.
 */
package app.init

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import media.gc.arch.base.lifecycle.AppLifecycles
import media.gc.arch.manager.ActivityTracker
import app.util.AppUtils
import io.reactivex.plugins.RxJavaPlugins

class AppLifecycleDelegate : AppLifecycles {

    override fun attachBaseContext(base: Context) {
        MultiDex.install(base)
    }

    override fun onCreate(application: Application) {
        AppUtils.init(application)
        ActivityTracker.getInstance()
        // Errors that RxJava cannot deliver to a subscriber go to this handler instead of RxJava's
        // default handling.
        RxJavaPlugins.setErrorHandler(ErrorLogConsumer.INSTANCE)
    }

    override fun onTerminate(application: Application) {

    }
}
