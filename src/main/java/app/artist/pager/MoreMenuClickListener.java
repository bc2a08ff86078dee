package app.artist.pager;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import app.settings.Analytics;

import kotlin.jvm.internal.Intrinsics;

import media.musicrecognition.freemusicdownload.listentomp3songs.R;
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.ACRDetailsActivity;
import media.musicrecognition.freemusicdownload.listentomp3songs.model.ACRMusicDetailsModel;

/**
 * The More menu click listener
 *
 * @param activity ACRDetailActivity
 */
public final class MoreMenuClickListener implements View.OnClickListener {
    public final ACRDetailsActivity activity;

    @Override
    public final void onClick(View it) {
        final ACRDetailsActivity activity = this.activity;

        ACRDetailsActivity.Companion companion = ACRDetailsActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A new popup is built on every click, so the styling and visibility changes below never
        // carry over between clicks.
        PopupMenu popup = new PopupMenu(activity, activity.findViewCached(R.id.viewTest), 0, 0, 2131820845);
        MenuInflater inflater = popup.getMenuInflater();
        Intrinsics.checkNotNullExpressionValue(inflater, "popup.menuInflater");
        inflater.inflate(2131492868, popup.getMenu());
        MenuItem listenItem = popup.getMenu().findItem(R.id.menu_view_in_spotify);

        SpannableString ss = new SpannableString(listenItem != null ? listenItem.getTitle() : null);
        // Colour -1 is 0xFFFFFFFF, opaque white, spanning the whole title.
        ss.setSpan(new ForegroundColorSpan(-1), 0, ss.length(), 0);
        if (listenItem != null) {
            listenItem.setTitle(ss);
        }

        MenuItem subscriptionItem = popup.getMenu().findItem(R.id.menu_view_in_youtube);

        SpannableString ss2 = new SpannableString(subscriptionItem != null ? subscriptionItem.getTitle() : null);
        ss2.setSpan(new ForegroundColorSpan(-1), 0, ss2.length(), 0);
        if (subscriptionItem != null) {
            subscriptionItem.setTitle(ss2);
        }

        MenuItem shareItem = popup.getMenu().findItem(R.id.menu_view_in_google);

        SpannableString ss3 = new SpannableString(shareItem != null ? shareItem.getTitle() : null);
        ss3.setSpan(new ForegroundColorSpan(-1), 0, ss3.length(), 0);
        if (shareItem != null) {
            shareItem.setTitle(ss3);
        }

        ACRMusicDetailsModel model = activity.getMusicModel();
        // The listen entry is hidden when the model is missing or its external URL is null or
        // empty.
        if (TextUtils.isEmpty(model != null ? model.getExternal_urls() : null) && listenItem != null) {
            listenItem.setVisible(false);
        }

        // The listener is attached before show, so the first selection already reaches it.
        popup.setOnMenuItemClickListener(new DetailsMenuListener(activity));
        popup.show();
        // Logged on every click that opens the menu.
        Analytics.logEvent("click_acr_details_more");
    }

    public MoreMenuClickListener(ACRDetailsActivity activity) {
        this.activity = activity;
    }
}
