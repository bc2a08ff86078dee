/*
 * Shows a modal dialog with a transparent window and a one-shot animation on its icon, wiring its
 * cancel and share buttons to listener objects that receive this fragment. Unlike the other two
 * animated dialogs it has no choice callback field. Setup runs across onCreate, onCreateView and
 * onViewCreated, and the animation is released by whichever of onDismiss or onDestroy runs first.
 */
package app.artist.home

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import media.musicrecognition.freemusicdownload.listentomp3songs.R
import app.ui.recycler.ShakeAnimation

class AnimatedShareDialogFragment: DialogFragment() {

    private var animation: ShakeAnimation? = ShakeAnimation.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setOnKeyListener(ShareBackKeyListener.instance)
        return inflater.inflate(R.layout.dialog_gg_share, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        animation?.stop()
        animation = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        animation?.stop()
        // Nulled here so an onDestroy after a dismiss finds nothing to stop.
        animation = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 800 ms with repeatCount 0 plays the animation exactly once, and the linear interpolator
        // keeps its rate constant over that time.
        animation?.duration = 800
        animation?.repeatCount = 0
        animation?.interpolator = LinearInterpolator()
        view.findViewById<ImageView>(R.id.ivSupport).startAnimation(animation)
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener(DismissClickListener(this))
        view.findViewById<TextView>(R.id.tvShare).setOnClickListener(ShareAppClickListener(this))
    }

    companion object {
        const val DEFAULT_ANIM = 0
    }
}
