/*
 * Opens the overflow menu of the recognized song details page. It inflates the menu anchored on a
 * cached view and turns three item titles white. It hides the Spotify entry when the song has no
 * external URL, then sends item taps to DetailsMenuListener and logs the open event.
 */
package app.artist.pager;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import app.settings.Analytics;


import media.musicrecognition.freemusicdownload.listentomp3songs.R;
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.ACRDetailsActivity;
import media.musicrecognition.freemusicdownload.listentomp3songs.model.ACRMusicDetailsModel;

/**
 * The More menu click listener
 *
 * @param activity ACRDetailsActivity
 */
public final class MoreMenuClickListener implements View.OnClickListener {
    public final ACRDetailsActivity activity;

    @Override
    public final void onClick(View it) {
        final ACRDetailsActivity activity = this.activity;

        // The popup is anchored to the viewTest view rather than the tapped button, and its look
        // comes from the custom popup theme style.
        PopupMenu popup = new PopupMenu(activity, activity.findViewCached(R.id.viewTest), 0, 0, R.style.CustomPopupTheme);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_acr_details_more, popup.getMenu());
        // Each title is wrapped in a spannable with a white colour span from index 0 to its
        // length, so a 7-character title gets a span over 0 to 7. The same steps repeat for the
        // YouTube and Google items.
        MenuItem spotifyItem = popup.getMenu().findItem(R.id.menu_view_in_spotify);

        SpannableString ss = new SpannableString(spotifyItem != null ? spotifyItem.getTitle() : null);
        // White, spanning the whole title.
        ss.setSpan(new ForegroundColorSpan(Color.WHITE), 0, ss.length(), 0);
        // The coloured title is applied only when the item exists in the inflated menu.
        if (spotifyItem != null) {
            spotifyItem.setTitle(ss);
        }

        MenuItem youtubeItem = popup.getMenu().findItem(R.id.menu_view_in_youtube);

        SpannableString ss2 = new SpannableString(youtubeItem != null ? youtubeItem.getTitle() : null);
        ss2.setSpan(new ForegroundColorSpan(Color.WHITE), 0, ss2.length(), 0);
        if (youtubeItem != null) {
            youtubeItem.setTitle(ss2);
        }

        MenuItem googleItem = popup.getMenu().findItem(R.id.menu_view_in_google);

        SpannableString ss3 = new SpannableString(googleItem != null ? googleItem.getTitle() : null);
        ss3.setSpan(new ForegroundColorSpan(Color.WHITE), 0, ss3.length(), 0);
        if (googleItem != null) {
            googleItem.setTitle(ss3);
        }

        ACRMusicDetailsModel model = activity.getMusicModel();
        // The Spotify entry is hidden when the model is missing or its external URL is null or
        // empty.
        if (TextUtils.isEmpty(model != null ? model.getExternal_urls() : null) && spotifyItem != null) {
            spotifyItem.setVisible(false);
        }

        // Item selection is handled by a separate listener bound to the same activity.
        popup.setOnMenuItemClickListener(new DetailsMenuListener(activity));
        popup.show();
        Analytics.logEvent("click_acr_details_more");
    }

    public MoreMenuClickListener(ACRDetailsActivity activity) {
        this.activity = activity;
    }
}
