/*
 * Shows a non-cancelable star-rating dialog whose view, once created, plays a short intro on the
 * Main dispatcher: it taps each of the five stars in turn, clears the selection, shakes the fifth
 * star and hides the no-comments view. Real star taps go to five listeners that share this
 * fragment, one set of boolean refs and one drawable array. updateRatingUi maps the rating field
 * to the rate button's state and the description text. All view lookups go through getCachedView,
 * and the coroutine scope and animation are released on dismiss or destroy.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.fragments

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.artist.home.CommentsBackKeyListener
import app.artist.home.RateAppClickListener
import app.artist.home.RateCloseClickListener
import app.artist.home.FifthStarClickListener
import app.artist.home.FirstStarClickListener
import app.artist.home.FourthStarClickListener
import app.artist.home.SecondStarClickListener
import app.artist.home.ThirdStarClickListener
import app.ui.recycler.ShakeAnimation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import media.musicrecognition.freemusicdownload.listentomp3songs.R

class GGDialogCommentsFragment : DialogFragment() {

    companion object {
        /**
         * Zero counts as no rating: updateRatingUi disables the rate button for it, and the intro
         * resets to it.
         */
        const val DEFAULT_RATING = 0
    }

    /**
     * Created in onViewCreated, then cancelled and nulled in both onDismiss and onDestroy; the
     * null-safe calls make whichever runs second do nothing.
     */
    var scope: CoroutineScope? = null

    /**
     * Exposed as a plain field without accessors, so the star listeners and other code can read
     * and write it directly.
     */
    @JvmField var rating = DEFAULT_RATING
    /**
     * Cleared in onDestroyView, so a recreated view never gets views cached from the old one.
     */
    val viewCache = HashMap<Int, View?>()
    var hasComments = true
    var starAnimation: ShakeAnimation? = ShakeAnimation.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getTheme() returns the dialog theme resource id; setStyle is called here because it has
        // no effect once the dialog is built.
        val resId = theme
        setStyle(DialogFragment.STYLE_NORMAL, resId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Disable default background
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside touches no longer cancel the dialog; key events go to
        // CommentsBackKeyListener.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setOnKeyListener(CommentsBackKeyListener.INSTANCE)
        return inflater.inflate(R.layout.dialog_gg_comments, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the intro if it is still between delays, so it never touches views that
        // are gone.
        scope?.cancel()
        scope = null
        starAnimation?.stop()
        starAnimation = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        scope?.cancel()
        scope = null
        starAnimation?.stop()
        starAnimation = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sends a synthetic tap (down, then up a second later) to the view
        fun simulateTouch(view: View, x: Float, y: Float) {
            // Both events share downTime; the up event is only stamped 1000 ms later and is
            // dispatched right after the down one, with no real wait.
            val downTime = SystemClock.uptimeMillis()
            var eventTime = downTime
            try {
                val eventDown = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, x, y, 0)

                eventTime += 1000
                val eventUp = MotionEvent.obtain(eventTime, eventTime, MotionEvent.ACTION_UP, x, y, 0)

                view.onTouchEvent(eventDown)
                view.onTouchEvent(eventUp)

                eventDown.recycle()
                eventUp.recycle()
            }catch (e:Exception){
                hasComments = false
                getCachedView(R.id.viewNoComments)!!.visibility = View.GONE
            }
        }

        // One flag per star; every star listener receives these same Ref objects, so a change made
        // by one is seen by the others and by the intro's reset step.
        val isStart1 = Ref.BooleanRef()
        val isStart2 = Ref.BooleanRef()
        val isStart3 = Ref.BooleanRef()
        val isStart4 = Ref.BooleanRef()
        val isStart5 = Ref.BooleanRef()
// Initialize the scope
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
// Finally, launch the coroutine scope
        scope?.apply {
            // Running on Main keeps the view calls on the UI thread; with 150 ms after each of six
            // steps, the shake starts about 900 ms after launch.
            launch {
                for (i in 1..6) {
                    when (i) {
                        // The tap point is the view's position minus its size, for example x 300
                        // and width 100 give 200.
                        1 -> (getCachedView(R.id.ivStar1) as ImageView).let {
                            simulateTouch(it, (it.x-it.width), (it.y-it.height))
                        }
                        2 -> (getCachedView(R.id.ivStar2) as ImageView).let {
                            simulateTouch(it, (it.x-it.width), (it.y-it.height))
                        }
                        3 -> (getCachedView(R.id.ivStar3) as ImageView).let {
                            simulateTouch(it, (it.x-it.width), (it.y-it.height))
                        }
                        4 -> (getCachedView(R.id.ivStar4) as ImageView).let {
                            simulateTouch(it, (it.x-it.width), (it.y-it.height))
                        }
                        5 -> (getCachedView(R.id.ivStar5) as ImageView).let {
                            simulateTouch(it, (it.x-it.width), (it.y-it.height))
                        }
                        // Undoes whatever the five taps selected, so the intro leaves no rating or
                        // highlighted star behind.
                        6 -> {
                            rating=DEFAULT_RATING
                            isStart1.element=false
                            isStart2.element=false
                            isStart3.element=false
                            isStart4.element=false
                            isStart5.element=false
                            (getCachedView(R.id.ivStar1) as ImageView).setImageResource(R.drawable.ic_star_unselected)
                            (getCachedView(R.id.ivStar2) as ImageView).setImageResource(R.drawable.ic_star_unselected)
                            (getCachedView(R.id.ivStar3) as ImageView).setImageResource(R.drawable.ic_star_unselected)
                            (getCachedView(R.id.ivStar4) as ImageView).setImageResource(R.drawable.ic_star_unselected)
                            (getCachedView(R.id.ivStar5) as ImageView).setImageResource(R.drawable.ic_star_unselected)
                        }
                    }
                    delay(150)
                }
                // A single 800 ms linear shake with no repeat, on the fifth star only.
                starAnimation?.duration = 800
                starAnimation?.repeatCount = 0
                starAnimation?.interpolator = LinearInterpolator()
                (getCachedView(R.id.ivStar5) as ImageView).startAnimation(starAnimation)
                hasComments = false
                getCachedView(R.id.viewNoComments)!!.visibility = View.GONE
            }
        }
        val arrEmpty = arrayOf(
            R.drawable.ic_rate_0,
            R.drawable.ic_rate_1,
            R.drawable.ic_rate_2,
            R.drawable.ic_rate_3,
            R.drawable.ic_rate_4,
            R.drawable.ic_rate_5
        )
// Star click handlers
        (getCachedView(R.id.ivStar1) as ImageView).setOnClickListener(
            FirstStarClickListener(
                isStart2,
                isStart3,
                isStart4,
                isStart5,
                isStart1,
                this,
                arrEmpty
            )
        )
        (getCachedView(R.id.ivStar2) as ImageView).setOnClickListener(
            SecondStarClickListener(
                isStart3,
                isStart4,
                isStart5,
                this,
                isStart2,
                arrEmpty,
                isStart1
            )
        )
        (getCachedView(R.id.ivStar3) as ImageView).setOnClickListener(
            ThirdStarClickListener(
                isStart1,
                isStart4,
                isStart5,
                this,
                isStart3,
                arrEmpty,
                isStart2
            )
        )
        (getCachedView(R.id.ivStar4) as ImageView).setOnClickListener(
            FourthStarClickListener(
                isStart1,
                isStart2,
                isStart5,
                this,
                isStart4,
                arrEmpty,
                isStart3
            )
        )
        (getCachedView(R.id.ivStar5) as ImageView).setOnClickListener(
            FifthStarClickListener(
                isStart1,
                isStart2,
                isStart3,
                this,
                isStart5,
                arrEmpty,
                isStart4
            )
        )

// Rating Events
        (getCachedView(R.id.tvStarRating) as TextView).setOnClickListener(RateAppClickListener(this))
        (getCachedView(R.id.tvClose) as TextView).apply {
            // Assigning rather than or-ing leaves underline as the only paint flag on this
            // TextView.
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener(RateCloseClickListener(this@GGDialogCommentsFragment))
        }
    }

    /**
     * Must run while the view exists, since the casts throw if getCachedView returns null.
     * Example: rating 4 enables the button at full alpha, keeps the feedback label because 4 is
     * under 5, and shows desc_2 above sub_2.
     */
    fun updateRatingUi(){
        val arrIdDesc = arrayOf(
            R.string.str_pl_desc_0,
            R.string.str_pl_desc_1,
            R.string.str_pl_desc_2
        )
        val arrKeyumDesc = arrayOf(
            R.string.str_pl_desc_sub_1,
            R.string.str_pl_desc_sub_2
        )

        // Any rating of 0 or less disables the button and fades it to 0.3 alpha.
        if(rating > 0) {
            (getCachedView(R.id.tvStarRating) as TextView).isEnabled = true
            (getCachedView(R.id.tvStarRating) as TextView).alpha = 1f
        } else {
            (getCachedView(R.id.tvStarRating) as TextView).isEnabled = false
            (getCachedView(R.id.tvStarRating) as TextView).alpha = 0.3f
        }
        // 根据评分进行显示
        if(rating < 5){
            (getCachedView(R.id.tvStarRating) as TextView).text = getString(R.string.str_rate_feedback)
        } else {
            (getCachedView(R.id.tvStarRating) as TextView).text = getString(R.string.str_rate_google_play)
        }

        // desc说明文字
        if(rating == 0){
            (getCachedView(R.id.tvPlDesc) as TextView).text = getString(arrIdDesc[0])
        }
        // A rating outside 0 to 5 matches none of these three checks and leaves the description
        // unchanged.
        if(rating in 1..3){
            (getCachedView(R.id.tvPlDesc) as TextView).text = "${getString(arrIdDesc[1])}\n${getString(arrKeyumDesc[0])}"
        }
        if(rating in 4..5){
            (getCachedView(R.id.tvPlDesc) as TextView).text = "${getString(arrIdDesc[2])}\n${getString(arrKeyumDesc[1])}"
        }

    }
    /**
     * Checks the cache first, then the fragment's view. A missing id returns null and is not
     * cached, so the next call searches again; before onCreateView or after onDestroyView the
     * result is null.
     */
    fun getCachedView(resId: Int) : View? {
        var v = viewCache.get(resId)
        if (v == null){
            v = view?.findViewById<View?>(resId)
            v?.let {
                viewCache.put(resId, it)
            }
        }
        return v
    }
}
