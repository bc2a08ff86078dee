/*
 * Marks the first mode card as chosen in GGDialogSelectModeFragment. It swaps the card
 * backgrounds, dims the second card to 0.4 alpha, shows only the first card's indicator and sets
 * selectedMode to 1.
 */
package app.artist.home;

import android.view.View;
import android.widget.RelativeLayout;

import media.musicrecognition.freemusicdownload.listentomp3songs.R;
import media.musicrecognition.freemusicdownload.listentomp3songs.fragments.GGDialogSelectModeFragment;

final public class SelectModeFirstClickListener
    implements View.OnClickListener {
     public final GGDialogSelectModeFragment owner;
     public final void onClick(View it)
    {

        GGDialogSelectModeFragment fragment = this.owner;
        fragment.findViewCached(R.id.reModeSelect1).setBackgroundResource(R.drawable.bg_mode_selected);
        fragment.findViewCached(R.id.reModeSelect2).setBackgroundResource(R.drawable.bg_mode_unselected);
        ((RelativeLayout)fragment.findViewCached(R.id.reModeSelect1)).setAlpha(1.0F);
        ((RelativeLayout)fragment.findViewCached(R.id.reModeSelect2)).setAlpha(0.4F);
        fragment.findViewCached(R.id.reSelectJb1).setVisibility(View.VISIBLE);
        fragment.findViewCached(R.id.reSelectJb2).setVisibility(View.GONE);
        // Set last, after the views show mode 1; SelectModeSecondClickListener mirrors every step,
        // so the two must change together.
        fragment.selectedMode = 1;
    }

     public SelectModeFirstClickListener(GGDialogSelectModeFragment fragment)
    {
        super();
        this.owner = fragment;
    }
}
