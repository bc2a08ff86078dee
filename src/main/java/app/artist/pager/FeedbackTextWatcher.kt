/*
 * Keeps the feedback screen's submit button in step with the content box. It is dimmed to 40
 * percent and disabled while the box is empty, and fully opaque and enabled once it holds any
 * character.
 */
package app.artist.pager

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import media.musicrecognition.freemusicdownload.listentomp3songs.R
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.FeedbackActivity

class FeedbackTextWatcher(private val activity: FeedbackActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Reads the EditText by id rather than the s argument, so it sees the box's current text;
        // whitespace alone counts as content because nothing is trimmed.
        val content = activity.findViewById<EditText>(R.id.editFbContent).text.toString()
        if (TextUtils.isEmpty(content) || content.length <= 0) {
            activity.findViewById<TextView>(R.id.tvSubmit).alpha = 0.4f
            activity.findViewById<TextView>(R.id.tvSubmit).isEnabled = false
        } else {
            activity.findViewById<TextView>(R.id.tvSubmit).alpha = 1.0f
            activity.findViewById<TextView>(R.id.tvSubmit).isEnabled = true
        }
    }
}
