package media.musicrecognition.freemusicdownload.listentomp3songs

import android.os.Bundle
import app.ui.clicks.NavigationListener
import com.google.android.material.navigation.NavigationBarView
import media.gc.arch.di.component.AppComponent
import media.musicrecognition.freemusicdownload.listentomp3songs.mainFragment.RecognitionFragment

/**
 * The main page: the recognition page above the navigation bar.
 */
class MainActivity : AppBaseActivity<Any>() {

    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.activity_main

    override fun initViews(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.mainContainer, RecognitionFragment())
                .commit()
        }
        findViewById<NavigationBarView>(R.id.navigationView).setOnItemSelectedListener(NavigationListener(this))
    }

    override fun inject(appComponent: AppComponent) {
    }

    /**
     * While the recognition page handles back itself, the app goes to the background instead of
     * closing, so the floating recognition keeps working.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.mainContainer) as RecognitionFragment?
        if (fragment != null && fragment.isBackPressHandled()) {
            moveTaskToBack(true)
        } else {
            super.onBackPressed()
        }
    }
}
