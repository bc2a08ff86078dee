/*
 * Handles a tap on the fourth rating star in GGDialogCommentsFragment and reaches its views
 * through the dialog_gg_comments synthetic properties on the fragment. The Ref.BooleanRef flags
 * are held by reference and mark which star is the top choice. Rating and the header image sit on
 * the fragment, and images is indexed by rating. An unmarked fourth star gives rating 4, and a
 * marked one steps back to 3.
 */
package app.artist.home

import android.view.View
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.dialog_gg_comments.*
import media.musicrecognition.freemusicdownload.listentomp3songs.R
import media.musicrecognition.freemusicdownload.listentomp3songs.fragments.GGDialogCommentsFragment

class FourthStarClickListener(
    val starFlag1: Ref.BooleanRef,
    val starFlag2: Ref.BooleanRef,
    val starFlag5: Ref.BooleanRef,
    val fragment: GGDialogCommentsFragment,
    val starFlag4: Ref.BooleanRef,
    val images: Array<Int>,
    val starFlag3: Ref.BooleanRef
) :
    View.OnClickListener {

    /**
     * Clicking star 4 forces stars 1 to 3 selected and star 5 unselected, and clears flags 1, 2
     * and 5 so their next click selects instead of toggling off.
     */
    override fun onClick(v: View?) {
        // Flag three is not cleared here. The branches below clear it when moving up to 4, set it
        // when stepping back to 3, and leave it unchanged when hasComments is true.
        starFlag1.element = false
        starFlag2.element = false
        starFlag5.element = false
        fragment.ivStar1.setImageResource(
            R.drawable.ic_star_selected
        )
        fragment.ivStar2.setImageResource(
            R.drawable.ic_star_selected
        )
        fragment.ivStar3.setImageResource(
            R.drawable.ic_star_selected
        )
        // A false starFlag4 means star 4 is not chosen yet. This click picks it and, without
        // comments, reads images[4], so images needs at least five entries.
        if (!starFlag4.element) {
            fragment.ivStar4.setImageResource(
                R.drawable.ic_star_selected
            )
            // With hasComments set, the stars still repaint but rating and top image stay
            // unchanged.
            if (!fragment.hasComments) {
                fragment.ivStar4.setImageResource(
                    R.drawable.ic_star_selected
                )
                fragment.ivTopImage
                    .setImageResource(
                        images[4]
                    )
                fragment.rating = 4
                starFlag3.element = false
            }
        } else {
            // Example: after rating 4 this branch unfills star four, shows images[3] and stores 3,
            // and marking flag three makes a later tap on star three step down to 2.
            fragment.ivStar4.setImageResource(
                R.drawable.ic_star_unselected
            )
            if (!fragment.hasComments) {
                fragment.ivTopImage.setImageResource(
                    images[3]
                )
                fragment.rating = 3
                starFlag3.element = true
            }
        }
        // Star 4 toggles between selected and unselected on each click
        starFlag4.element = !starFlag4.element
        fragment.ivStar5.setImageResource(
            R.drawable.ic_star_unselected
        )
        fragment.updateRatingUi()
    }
}
