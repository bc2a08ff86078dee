/*
 * Mirror of the first-mode listener for mode 2: the second card gets the selected background and
 * full alpha, the first is dimmed to 0.4, only the second indicator shows, and selectedMode
 * becomes 2.
 */
package app.artist.home;

import android.view.View;
import android.widget.RelativeLayout;

import media.musicrecognition.freemusicdownload.listentomp3songs.R;
import media.musicrecognition.freemusicdownload.listentomp3songs.fragments.GGDialogSelectModeFragment;

final public class SelectModeSecondClickListener
    implements View.OnClickListener {
    public final GGDialogSelectModeFragment owner;
    public final void onClick(View it)
    {
        GGDialogSelectModeFragment fragment = this.owner;
        fragment.findViewCached(R.id.reModeSelect1).setBackgroundResource(R.drawable.bg_mode_unselected);
        fragment.findViewCached(R.id.reModeSelect2).setBackgroundResource(R.drawable.bg_mode_selected);
        ((RelativeLayout)fragment.findViewCached(R.id.reModeSelect1)).setAlpha(0.4F);
        ((RelativeLayout)fragment.findViewCached(R.id.reModeSelect2)).setAlpha(1.0F);
        fragment.findViewCached(R.id.reSelectJb1).setVisibility(View.GONE);
        fragment.findViewCached(R.id.reSelectJb2).setVisibility(View.VISIBLE);
        // Set last, after the views show mode 2; keep it paired with SelectModeFirstClickListener,
        // which sets 1.
        fragment.selectedMode = 2;
    }

     public SelectModeSecondClickListener(GGDialogSelectModeFragment fragment)
    {
        super();
        this.owner = fragment;
    }
}
