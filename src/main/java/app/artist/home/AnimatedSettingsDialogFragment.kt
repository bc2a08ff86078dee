/*
 * Shows a modal dialog with a transparent window and plays a one-shot animation on its icon,
 * wiring its cancel and settings buttons to separate listener objects that receive this fragment.
 * The animation is created with the fragment, set to 800 ms, one play and linear timing in
 * onViewCreated, and stopped and released by whichever of onDismiss or onDestroy runs first.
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

class AnimatedSettingsDialogFragment: DialogFragment() {

    @JvmField var onChoiceSelected : ((Int) -> Unit)? = null
    private var animation: ShakeAnimation? = ShakeAnimation.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A transparent window background lets the inflated layout draw its own shape; when there
        // is no dialog these calls are skipped.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Key events reach the shared listener before the dialog's own handling.
        dialog?.setOnKeyListener(SettingsBackKeyListener.instance)
        return inflater.inflate(R.layout.dialog_gg_reject_microphone, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        animation?.stop()
        // Nulling here makes the stop in onDismiss, if it runs later, do nothing.
        animation = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        animation?.stop()
        animation = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        animation?.duration = 800
        animation?.repeatCount = 0
        animation?.interpolator = LinearInterpolator()
        view.findViewById<ImageView>(R.id.ivMkfOff).startAnimation(animation)
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener(DismissFragmentClickListener(this))
        view.findViewById<TextView>(R.id.tvSettings).setOnClickListener(OpenSettingsClickListener(this))
    }

    companion object {
        const val DEFAULT_ANIM = 0
    }
}
