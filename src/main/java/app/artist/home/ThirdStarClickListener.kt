/*
 * Handles a tap on the third rating star in GGDialogCommentsFragment. The Ref.BooleanRef flags are
 * held by reference, and a set flag marks which star is the top choice. Rating and the header
 * image sit on the fragment, and images is indexed by rating. An unmarked third star gives rating
 * 3, and a marked one steps back to 2.
 */
package app.artist.home

import android.view.View
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.dialog_gg_comments.*
import media.musicrecognition.freemusicdownload.listentomp3songs.R
import media.musicrecognition.freemusicdownload.listentomp3songs.fragments.GGDialogCommentsFragment

class ThirdStarClickListener(
    val starFlag1: Ref.BooleanRef,
    val starFlag4: Ref.BooleanRef,
    val starFlag5: Ref.BooleanRef,
    val fragment: GGDialogCommentsFragment,
    val starFlag3: Ref.BooleanRef,
    val images: Array<Int>,
    val starFlag2: Ref.BooleanRef
) :
    View.OnClickListener {

    /**
     * Clicking star 3 forces stars 1 and 2 selected and stars 4 and 5 unselected, clearing flags
     * 1, 4 and 5 so those stars select on their next click.
     */
    override fun onClick(v: View?) {
        // Flag two is not cleared here. The branches below clear it when moving up to 3, set it
        // when stepping back to 2, and leave it alone when hasComments is true.
        starFlag1.element = false
        starFlag4.element = false
        starFlag5.element = false
        fragment.ivStar1.setImageResource(
            R.drawable.ic_star_selected
        )
        fragment.ivStar2.setImageResource(
            R.drawable.ic_star_selected
        )
        // A false starFlag3 means star 3 is not chosen. Selecting it sets rating 3 with images[3],
        // but only when there are no comments.
        if (!starFlag3.element) {
            fragment.ivStar3.setImageResource(
                R.drawable.ic_star_selected
            )
            if (!fragment.hasComments) {
                fragment.ivTopImage
                    .setImageResource(
                        images[3]
                    )
                fragment.rating = 3
                starFlag2.element = false
            }
        } else {
            // Example: from rating 3 this unfills star three, shows images[2], stores 2 and marks
            // flag two, so a following tap on star two steps down to 1.
            fragment.ivStar3.setImageResource(
                R.drawable.ic_star_unselected
            )
            if (!fragment.hasComments) {
                fragment.ivTopImage.setImageResource(
                    images[2]
                )
                fragment.rating = 2
                starFlag2.element = true
            }
        }
        // Star 3 toggles between selected and unselected on each click
        starFlag3.element = !starFlag3.element
        fragment.ivStar4.setImageResource(
            R.drawable.ic_star_unselected
        )
        fragment.ivStar5.setImageResource(
            R.drawable.ic_star_unselected
        )
        fragment.updateRatingUi()
    }
}
