package app.ui.clicks;

import com.google.android.material.navigation.NavigationBarView;

import media.musicrecognition.freemusicdownload.listentomp3songs.MainActivity;

/**
 * The Navigation listener of the main page's navigation bar
 */
public final class NavigationListener implements NavigationBarView.c_2 {
    /**
     * The main page this listener was built for. It is set once in the constructor and never
     * replaced.
     */
    public final MainActivity activity;

    /**
     * The Navigation listener
     *
     * @param activity MainActivity
     */
    public NavigationListener(MainActivity activity) {
        this.activity = activity;
    }
}
