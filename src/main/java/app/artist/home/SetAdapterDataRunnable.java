/*
 * Runnable that loads a list into ArtistTopFragment's adapter, then appends a load-more footer.
 * The footer's text view gets a debounced ArtistDetailTab2BottomListener that holds the same list
 * and the fragment. A null adapter skips both the data and the footer attach, but the click is
 * still wired.
 */
package app.artist.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import app.util.AppUtils;
import media.musicrecognition.freemusicdownload.listentomp3songs.R;
import media.musicrecognition.freemusicdownload.listentomp3songs.fragments.ArtistDetailTab2BottomListener;

final public class SetAdapterDataRunnable
        implements Runnable {
    public final ArtistTopFragment owner;
    public final List items;
    public final void run()
    {
        ArtistTopFragment fragment = this.owner;
        List items = this.items;
        BaseQuickAdapter adapter = fragment.adapter;
        if (adapter != null) {
            // Replaces the adapter's data with this list instead of appending to it.
            adapter.setNewData((List) items);
        }

        // Inflated with a null parent, so the footer root's layout params are not applied; each
        // run inflates and adds a new footer.
        View footerView = LayoutInflater.from(fragment.mContext).inflate(R.layout.tab2_footer_layout, null);
        TextView footerText = footerView.findViewById(R.id.tvLoadmore);
        BaseQuickAdapter footerAdapter = fragment.adapter;
        if (footerAdapter != null) {
            footerAdapter.addFooterView(footerView);
        }

        // Uses the raw list passed in, not the adapter's copy, so the load-more listener sees the
        // same items.
        AppUtils.debounceClick(footerText, new ArtistDetailTab2BottomListener((List)items, fragment));
    }

    public SetAdapterDataRunnable(ArtistTopFragment owner, List items)
    {
        super();
        this.owner = owner;
        this.items = items;

    }
}
