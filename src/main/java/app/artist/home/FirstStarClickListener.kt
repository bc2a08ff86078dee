/*
 * Handles a tap on the first rating star in GGDialogCommentsFragment. The Ref.BooleanRef flags are
 * held by reference and a set flag marks the star chosen as the top one; rating and the header
 * image live on the fragment. An unmarked first star gives rating 1, a marked one drops to 0, and
 * stars two to five end unfilled either way before updateRatingUi runs.
 */
package app.artist.home

import android.view.View
import android.widget.ImageView
import kotlin.jvm.internal.Ref
import media.musicrecognition.freemusicdownload.listentomp3songs.R
import media.musicrecognition.freemusicdownload.listentomp3songs.fragments.GGDialogCommentsFragment

/**
 * Handles a tap on the first star: it toggles a one-star rating and always clears stars two to
 * five.
 */
class FirstStarClickListener(private val isStart2: Ref.BooleanRef,
                              private val isStart3: Ref.BooleanRef,
                              private val isStart4: Ref.BooleanRef,
                              private val isStart5: Ref.BooleanRef,
                              private val isStart1: Ref.BooleanRef,
                              private val fragment: GGDialogCommentsFragment,
                              private val img: Array<Int>): View.OnClickListener {

    override fun onClick(v: View?) {
        // Throws IllegalStateException through requireView if the fragment's view does not exist
        // when the tap arrives.
        val view = fragment.requireView()
        // Other flags are cleared first, so after the tap only the first star can be marked.
        isStart2.element = false
        isStart3.element = false
        isStart4.element = false
        isStart5.element = false
        // Example: from rating 3 flag one is false, so the star fills and rating becomes 1; a
        // second tap finds the flag true and goes to 0 with img[0].
        if (!isStart1.element) {
            view.findViewById<ImageView>(R.id.ivStar1).setImageResource(R.drawable.ic_star_selected)
            // With existing comments only the star icon and flag change; the header image and
            // rating are left alone.
            if (!fragment.hasComments) {
                // img is indexed by rating, img[1] for one star and img[0] for none.
                view.findViewById<ImageView>(R.id.ivTopImage).setImageResource(img[1])
                fragment.rating = 1
            }
            isStart1.element = true
        } else {
            view.findViewById<ImageView>(R.id.ivStar1).setImageResource(R.drawable.ic_star_unselected)
            if (!fragment.hasComments) {
                view.findViewById<ImageView>(R.id.ivTopImage).setImageResource(img[0])
                fragment.rating = 0
            }

            // Cleared whether or not comments exist, so the next tap fills the star again.
            isStart1.element = false
        }
        view.findViewById<ImageView>(R.id.ivStar2).setImageResource(R.drawable.ic_star_unselected)
        view.findViewById<ImageView>(R.id.ivStar3).setImageResource(R.drawable.ic_star_unselected)
        view.findViewById<ImageView>(R.id.ivStar4).setImageResource(R.drawable.ic_star_unselected)
        view.findViewById<ImageView>(R.id.ivStar5).setImageResource(R.drawable.ic_star_unselected)
        // Runs after every icon and the rating are set, so it sees the final state.
        fragment.updateRatingUi()
    }
}
