/*
 * Shows the search box's clear icon whenever the box holds any text and hides it when the text is
 * empty.
 */
package app.artist.pager

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import media.musicrecognition.freemusicdownload.listentomp3songs.R
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.SearchActivity

class SearchTextWatcher(private val activity: SearchActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Null text counts as length 0; GONE also frees the icon's layout space.
        if ((s?.length ?: 0) > 0) {
            activity.findViewById<ImageView>(R.id.ivClear).visibility = View.VISIBLE
        } else {
            activity.findViewById<ImageView>(R.id.ivClear).visibility = View.GONE
        }
    }
}
