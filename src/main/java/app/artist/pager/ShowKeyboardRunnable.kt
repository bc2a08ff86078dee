/*
 * Focuses the search field and asks the input method to show the soft keyboard; as a Runnable it
 * can be posted to run later.
 */
package app.artist.pager

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import media.musicrecognition.freemusicdownload.listentomp3songs.R
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.SearchActivity

class ShowKeyboardRunnable(private val activity: SearchActivity) : Runnable {
    override fun run() {
        // Focus comes first because showSoftInput acts on the view that currently has focus.
        activity.findViewById<EditText>(R.id.editSearch).requestFocus()
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(
            activity.findViewById<EditText>(R.id.editSearch),
            InputMethodManager.SHOW_FORCED
        )
    }
}
