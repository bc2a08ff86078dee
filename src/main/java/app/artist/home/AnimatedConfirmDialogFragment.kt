/*
 * Shows a modal dialog with a transparent window and plays a one-shot animation on its icon,
 * handing the confirm tap and key events to listener objects. The animation comes from the field
 * initializer, is configured and started in onViewCreated, and is stopped and dropped by whichever
 * of onDismiss or onDestroy runs first.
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

class AnimatedConfirmDialogFragment: DialogFragment() {

    @JvmField var onChoiceSelected : ((Int) -> Unit)? = null
    /**
     * Cleared on teardown; every use is a safe call, so the second teardown callback does nothing
     * and a view created again on this instance gets no animation.
     */
    private var animation: ShakeAnimation? = ShakeAnimation.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing the current theme keeps it unchanged and sets only the style.
        setStyle(DialogFragment.STYLE_NORMAL, theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setOnKeyListener(ConfirmBackKeyListener.instance)
        return inflater.inflate(R.layout.dialog_gg_microphone_req, container, false)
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
        animation = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        animation?.duration = 800
        animation?.repeatCount = 0
        animation?.interpolator = LinearInterpolator()
        view.findViewById<ImageView>(R.id.ivMkfOn).startAnimation(animation)
        view.findViewById<TextView>(R.id.tvConfirm).setOnClickListener(ConfirmClickListener(this))
    }

    companion object {
        const val DEFAULT_ANIM = 0
    }
}
