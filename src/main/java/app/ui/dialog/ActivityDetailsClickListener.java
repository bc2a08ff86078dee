/*
 * Click handler that dismisses the given AlertDialog, writes a debug log line, then opens
 * ACRDetailsActivity with the stored music details and applies the enter and exit animations. A
 * null activity still dismisses and logs but opens nothing.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import app.util.json.LogDispatcher;
import media.musicrecognition.freemusicdownload.listentomp3songs.R;
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.ACRDetailsActivity;
import media.musicrecognition.freemusicdownload.listentomp3songs.model.ACRMusicDetailsModel;

final public class ActivityDetailsClickListener
    implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Activity activity;
    public final ACRMusicDetailsModel musicDetails;
    public final void onClick(View it)
    {
        AlertDialog dialog = this.dialog;
        Activity activity = this.activity;
        ACRMusicDetailsModel musicDetails = this.musicDetails;

        // Dismiss runs before the null check, so the dialog closes even when no screen can be
        // opened.
        dialog.dismiss();
        LogDispatcher.log("ActivityDetailsClickListener", "\n从悬浮跳转音乐详情");


        if (activity != null)
            ACRDetailsActivity.Companion.start(activity, musicDetails);

        // overridePendingTransition applies to the startActivity just made, so it must follow it
        // directly.
        if (activity != null)
            activity.overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);

   }

     public ActivityDetailsClickListener(AlertDialog dialog, Activity activity, ACRMusicDetailsModel acr)
    {
        this.dialog = dialog;
        this.activity = activity;
        this.musicDetails = acr;

    }
}
