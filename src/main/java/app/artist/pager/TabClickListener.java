/*
 * Tab click handler for the artist page. It moves the pager to the tab's index and logs which tab
 * was tapped.
 */
package app.artist.pager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.settings.Analytics;


import media.musicrecognition.freemusicdownload.listentomp3songs.R;
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.ArtistDetailActivity;

/**
 * The Tab click listener
 *
 * @param activity ArtistDetailActivity
 * @param tabIndex 0, 1
 */
public final class TabClickListener implements View.OnClickListener {
    public final ArtistDetailActivity activity;
    /**
     * The pager page to show: 0 is the album page and 1 is the artist's top page, in the order
     * AlbumLoadedTask adds them.
     */
    public final int tabIndex;

    @Override
    public final void onClick(View it) {
        final ArtistDetailActivity activity = this.activity;

        int tabIndex = this.tabIndex;
        ((ViewPager) activity.findViewCached(R.id.viewPager)).setCurrentItem(tabIndex);
        // Any index other than 0 logs the second tab's event.
        if (tabIndex == 0) {
            Analytics.logEvent("click_singer_home_tab1");
        } else {
            Analytics.logEvent("click_singer_home_tab2");
        }
    }

    public TabClickListener(ArtistDetailActivity activity, int tabIndex) {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }
}
