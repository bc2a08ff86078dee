/*
 * Builds a share message from three string resources plus this app's store URL and passes it to
 * AppUtils.shareText. The fragment is then dismissed whether or not the share succeeded.
 */
package app.artist.home;

import android.content.Context;
import android.view.View;

import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import media.musicrecognition.freemusicdownload.listentomp3songs.R;

final public class ShareAppClickListener
    implements View.OnClickListener {
    public final AnimatedShareDialogFragment owner;
    public final void onClick(View it)
    {
        AnimatedShareDialogFragment fragment = this.owner;

        // Any failure while building or sharing is caught, so the click cannot crash; dismiss runs
        // after the try.
        try {
            Context context = fragment.getContext();
            // When the fragment has no context, stringPlus appends the text null, so the URL ends
            // in id=null.
            String storeUrl = Intrinsics.stringPlus("https://play.google.com/store/apps/details?id=",
                    context == null ? null : context.getPackageName());

            // Result shape: prefix, space, hash sign, app name, space, suffix, then the URL with
            // no space before it, so the suffix string supplies any separator.
            String link = fragment.getString(R.string.share_app_prefix)
                + " #" + fragment.getString(R.string.app_name) + " "
                        +
                       fragment.getString(R.string.share_app_suffix)
                        +
                storeUrl
            ;

            AppUtils.shareText(fragment.getContext(), link);
        } catch (Exception e) {
            fragment.dismiss();
        }

        fragment.dismiss();
    }

     public ShareAppClickListener(AnimatedShareDialogFragment fragment)
    {
        owner = fragment;
    }
}
