/*
 * An editor action listener that starts the search screen's search when an Enter key event reaches
 * the text field.
 */
package app.artist.pager;

import android.view.KeyEvent;
import android.widget.TextView;

import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.SearchActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchActivity activity;

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        SearchActivity searchActivity = this.activity;
        // Only a non-null event with KEYCODE_ENTER triggers a search. IME actions that arrive with
        // a null event do nothing here.
        if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            searchActivity.search();
        }
        // Returning false leaves the action unconsumed, so the widget's default handling still
        // runs.
        return false;
    }

    public SearchEditorActionListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }
}
