/*
 * Acts on the option picked in a comment guide. Option 1 shows the comments dialog, and any other
 * value opens the feedback screen for the given activity.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.manager

import androidx.fragment.app.FragmentActivity
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.FeedbackActivity
import media.musicrecognition.freemusicdownload.listentomp3songs.fragments.GGDialogCommentsFragment

class CommentGuideCallback(
    private val activity: FragmentActivity,
) : (Int) -> Unit {
    override fun invoke(option: Int) {
        if (option == FLAG_COMMENT) {
            val fragmentManager = activity.supportFragmentManager
            // The tag lookup keeps repeated calls from stacking a second comments dialog while one
            // is still attached.
            if (fragmentManager.findFragmentByTag("dialog_comments") == null) {
                val dialogFragment = GGDialogCommentsFragment()
                dialogFragment.show(fragmentManager, "dialog_comments")
            }
        } else {
            FeedbackActivity.start(activity)
        }
    }

    companion object {
        private const val FLAG_COMMENT = 1
    }
}
