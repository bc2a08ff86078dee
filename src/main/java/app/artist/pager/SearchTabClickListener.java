/*
 * Moves the SearchActivity's R.id.vp ViewPager to a page index fixed at construction, looking the
 * pager up through findViewCached on every click.
 */
package app.artist.pager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import media.musicrecognition.freemusicdownload.listentomp3songs.R;
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.SearchActivity;

/**
 * Click handler bound to one fixed tab index. A click switches the R.id.vp ViewPager to that page.
 */
public final class SearchTabClickListener implements View.OnClickListener {
    public final SearchActivity activity;
    public final int position;

    @Override
    public final void onClick(View view) {
        SearchActivity searchActivity = this.activity;
        // ViewPager clamps an index outside its adapter's range to the nearest valid page, and it
        // does nothing when the adapter is missing or empty.
        int i = this.position;
        ((ViewPager) searchActivity.findViewCached(R.id.vp)).setCurrentItem(i);
    }

    public SearchTabClickListener(SearchActivity searchActivity, int i) {
        this.activity = searchActivity;
        // The index is fixed at construction, so each tab needs its own listener.
        this.position = i;
    }
}
