/*
 * Fills the artist detail screen once an album result arrives: it hides the spinner, shows the
 * album and first artist names, and builds a two-page tabbed pager. The tab titles and the
 * fragments are added in the same order, so index 0 is the album page and index 1 is the artist's
 * top page, and the tab adapter and pager line up on that. A null album only hides the spinner and
 * leaves the tabs unbuilt.
 */
package app.artist.pager;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.artist.home.ArtistTab1Fragment;
import app.artist.home.ArtistTopFragment;
import app.ui.recycler.FragmentListAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import media.musicrecognition.freemusicdownload.listentomp3songs.R;
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.ArtistDetailActivity;
import media.musicrecognition.freemusicdownload.listentomp3songs.model.ACRMusicDetailsModel;
import media.musicrecognition.freemusicdownload.listentomp3songs.model.AlbumsModel;
import media.musicrecognition.freemusicdownload.listentomp3songs.model.GArtist;
import media.musicrecognition.freemusicdownload.listentomp3songs.views.MarqueeTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * The Album loaded task
 *
 * @param album the loaded album, may be null
 */
public final class AlbumLoadedTask implements Runnable {
    /**
     * The screen whose cached views, fragment list, navigator and pager adapter this task reads
     * and sets.
     */
    public final ArtistDetailActivity activity;
    public final AlbumsModel album;

    @Override
    public final void run() {
        final ArtistDetailActivity activity = this.activity;
        final AlbumsModel album = this.album;

        ((ProgressBar) activity.findViewCached(R.id.progressBar)).setVisibility(View.GONE);
        if (album != null) {
            ((MarqueeTextView) activity.findViewCached(R.id.tvAlbumName)).setText(album.getName());
            List<GArtist> artists = album.getArtists();
            // Only the first artist's name is shown. With no artists, the label keeps its current
            // text.
            if (artists != null && !artists.isEmpty()) {
                ((TextView) activity.findViewCached(R.id.tvArtistsName)).setText(artists.get(0).getName());
            }

            ArrayList<String> titles = new ArrayList<>();
            String typeTitle;
            // areEqual is null-safe, so a missing album type falls through to the album title.
            // Only the exact value "single" gives the single title.
            if (Intrinsics.areEqual(album.getAlbum_type(), "single")) {
                typeTitle = activity.getString(R.string.text_single);
            } else {
                typeTitle = activity.getString(R.string.text_album);
            }

            titles.add(typeTitle);
            String artistTitle = activity.getString(R.string.text_artlst);
            titles.add(artistTitle);
            // The album page goes first so it matches the first title. Its argument is the album
            // under the key "DATA".
            ArrayList<Fragment> fragments = activity.fragments;
            Fragment albumFragment = new ArtistTab1Fragment();
            Bundle albumArgs = new Bundle();
            albumArgs.putSerializable("DATA", album);
            albumFragment.setArguments(albumArgs);
            fragments.add(albumFragment);
            fragments = activity.fragments;
            ACRMusicDetailsModel model = activity.getMusicModel();
            String artistId;
            // A missing music model and a missing artist id both give an empty id, so the top page
            // always gets a non-null string.
            if (model == null || (artistId = model.getArtistId()) == null) {
                artistId = "";
            }
            Fragment topFragment = new ArtistTopFragment();
            Bundle topArgs = new Bundle();
            topArgs.putString("artistId", artistId);
            topFragment.setArguments(topArgs);
            fragments.add(topFragment);
            (activity.commonNavigator = new CommonNavigator(activity)).setAdjustMode(true);
            // The navigator is created just above, so this check always passes here. Its adapter
            // gets both titles.
            CommonNavigator navigator = activity.commonNavigator;
            if (navigator != null) {
                navigator.setAdapter(new ArtistTabAdapter(titles, activity));
            }

            ((MagicIndicator) activity.findViewCached(R.id.magicIndicator)).setNavigator(activity.commonNavigator);
            // Binding makes the indicator follow page changes on the same pager that gets the
            // adapter below.
            MagicIndicator indicator = (MagicIndicator) activity.findViewCached(R.id.magicIndicator);
            ViewPagerHelper.bind(indicator, (ViewPager) activity.findViewCached(R.id.viewPager));
            // The adapter is built only after both fragments are in the list, and an offscreen
            // limit of two keeps both tab pages alive while switching.
            activity.pagerAdapter = new FragmentListAdapter(activity.getSupportFragmentManager(), activity.fragments);
            ((ViewPager) activity.findViewCached(R.id.viewPager)).setOffscreenPageLimit(2);
            ((ViewPager) activity.findViewCached(R.id.viewPager)).setAdapter(activity.pagerAdapter);
        }
    }

    public AlbumLoadedTask(ArtistDetailActivity activity, AlbumsModel albumsModel) {
        this.activity = activity;
        this.album = albumsModel;
    }
}
