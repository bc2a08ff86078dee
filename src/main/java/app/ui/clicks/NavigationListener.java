package app.ui.clicks;

import android.content.Intent;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationBarView;

import media.musicrecognition.freemusicdownload.listentomp3songs.MainActivity;
import media.musicrecognition.freemusicdownload.listentomp3songs.R;
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.PlayListsActivity;
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.SceneMusicActivity;
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.SearchActivity;

/**
 * The Navigation listener of the main page's navigation bar
 */
public final class NavigationListener implements NavigationBarView.OnItemSelectedListener {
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

    /**
     * The recognition item stays selected: the other items open their screens over the main page,
     * and back returns to it.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Class<?> screen;
        if (item.getItemId() == R.id.nav_search) {
            screen = SearchActivity.class;
        } else if (item.getItemId() == R.id.nav_playlists) {
            screen = PlayListsActivity.class;
        } else if (item.getItemId() == R.id.nav_scenes) {
            screen = SceneMusicActivity.class;
        } else {
            return true;
        }
        activity.startActivity(new Intent(activity, screen));
        return false;
    }
}
