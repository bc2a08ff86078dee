/*
 * Handles a tap on the fifth rating star in GGDialogCommentsFragment. The Ref.BooleanRef flags are
 * held by reference, so a change made here is seen by every other holder of the same ref. A set
 * flag marks the star chosen as the top one, rating lives on the fragment and img is indexed by
 * rating. An unmarked fifth star gives rating 5, and a marked one steps back to 4.
 */
package app.artist.home

import android.view.View
import android.widget.ImageView
import kotlin.jvm.internal.Ref
import media.musicrecognition.freemusicdownload.listentomp3songs.R
import media.musicrecognition.freemusicdownload.listentomp3songs.fragments.GGDialogCommentsFragment

/**
 * Handles a tap on the fifth star; parameter order differs from FirstStarClickListener, so pass
 * arguments carefully.
 */
class FifthStarClickListener(private val isStart1: Ref.BooleanRef,
                              private val isStart2: Ref.BooleanRef,
                              private val isStart3: Ref.BooleanRef,
                              private val fragment: GGDialogCommentsFragment,
                              private val isStart5: Ref.BooleanRef,
                              private val img: Array<Int>,
                              private val isStart4: Ref.BooleanRef): View.OnClickListener {

    override fun onClick(v: View?) {
        // requireView throws IllegalStateException if the fragment has no view yet or no longer
        // has one.
        val view = fragment.requireView()
        // Stars one to three can no longer be the top choice, so their flags are cleared; flag
        // four is set or cleared in the branches below.
        isStart1.element = false
        isStart2.element = false
        isStart3.element = false
        // Stars one to four always show filled; repeated taps toggle only the fifth, between a
        // rating of 5 and 4.
        view.findViewById<ImageView>(R.id.ivStar1).setImageResource(R.drawable.ic_star_selected)
        view.findViewById<ImageView>(R.id.ivStar2).setImageResource(R.drawable.ic_star_selected)
        view.findViewById<ImageView>(R.id.ivStar3).setImageResource(R.drawable.ic_star_selected)
        view.findViewById<ImageView>(R.id.ivStar4).setImageResource(R.drawable.ic_star_selected)
        if (!isStart5.element) {
            view.findViewById<ImageView>(R.id.ivStar5).setImageResource(R.drawable.ic_star_selected)
            if (!fragment.hasComments) {
                // img must hold at least six entries, indexed by rating 0 to 5.
                view.findViewById<ImageView>(R.id.ivTopImage).setImageResource(img[5])
                fragment.rating = 5
                // Only the highest filled star keeps its flag: five clears four, and stepping back
                // to four sets it, when there are no comments.
                isStart4.element = false
            }
            // Set even when hasComments is true, so a second tap always takes the else branch and
            // unfills the star whatever the comments state.
            isStart5.element = true
        } else {
            // Example: from rating 5 this branch unfills star five, shows img[4], stores 4 and
            // marks flag four, so a tap on star four next steps down to 3.
            view.findViewById<ImageView>(R.id.ivStar5).setImageResource(R.drawable.ic_star_unselected)
            if (!fragment.hasComments) {
                view.findViewById<ImageView>(R.id.ivTopImage).setImageResource(img[4])
                fragment.rating = 4
                isStart4.element = true
            }
            isStart5.element = false
        }
        fragment.updateRatingUi()
    }
}
