/*
 * Handles a tap on the second rating star in GGDialogCommentsFragment. The Ref.BooleanRef flags
 * are held by reference, and a set flag marks the star chosen as the top one. Rating and the
 * header image live on the fragment, and images is indexed by rating. An unmarked second star
 * gives rating 2, and a marked one steps back to 1.
 */
package app.artist.home

import android.view.View
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.dialog_gg_comments.*
import media.musicrecognition.freemusicdownload.listentomp3songs.R
import media.musicrecognition.freemusicdownload.listentomp3songs.fragments.GGDialogCommentsFragment

class SecondStarClickListener(
    val starFlag3: Ref.BooleanRef,
    val starFlag4: Ref.BooleanRef,
    val starFlag5: Ref.BooleanRef,
    val fragment: GGDialogCommentsFragment,
    val starFlag2: Ref.BooleanRef,
    val images: Array<Int>,
    val starFlag1: Ref.BooleanRef
) :
    View.OnClickListener {

    /**
     * Clicking star 2 keeps star 1 selected and stars 3 to 5 unselected, clearing flags 3, 4 and 5
     * so their next click selects.
     */
    override fun onClick(v: View?) {
        // Flag one is left to the branches below: it is cleared when moving up to 2, set when
        // stepping back to 1, and untouched when hasComments is true.
        starFlag3.element = false
        starFlag4.element = false
        starFlag5.element = false
        fragment.ivStar1.setImageResource(
            R.drawable.ic_star_selected
        )
        // A false starFlag2 means star 2 is not chosen. Selecting it gives rating 2 and images[2],
        // skipped when the fragment already has comments.
        if (!starFlag2.element) {
            fragment.ivStar2.setImageResource(
                R.drawable.ic_star_selected
            )
            if (!fragment.hasComments) {
                fragment.ivTopImage
                    .setImageResource(
                        images[2]
                    )
                fragment.rating = 2
                starFlag1.element = false
            }
        } else {
            // Example: after rating 2 this branch unfills star two, shows images[1], stores 1 and
            // marks flag one, so the next tap on star one drops to 0.
            fragment.ivStar2.setImageResource(
                R.drawable.ic_star_unselected
            )
            if (!fragment.hasComments) {
                fragment.ivTopImage.setImageResource(
                    images[1]
                )
                fragment.rating = 1
                starFlag1.element = true
            }
        }
        // Star 2 toggles between selected and unselected on each click
        starFlag2.element = !starFlag2.element
        fragment.ivStar3.setImageResource(
            R.drawable.ic_star_unselected
        )
        fragment.ivStar4.setImageResource(
            R.drawable.ic_star_unselected
        )
        fragment.ivStar5.setImageResource(
            R.drawable.ic_star_unselected
        )
        fragment.updateRatingUi()
    }
}
