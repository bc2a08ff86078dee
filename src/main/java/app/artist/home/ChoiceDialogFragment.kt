/*
 * Shows a transparent-window dialog with two buttons, each wired in onViewCreated to its own
 * listener object holding this fragment. Cancelation by back press or outside touch is turned off
 * on the dialog in onCreateView, and key events go to a shared listener instance. The lifecycle
 * overrides only call through to the superclass.
 */
package app.artist.home

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import media.musicrecognition.freemusicdownload.listentomp3songs.R

class ChoiceDialogFragment: DialogFragment() {

    @JvmField var onChoiceSelected : ((Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing the current theme keeps it unchanged and sets only the style.
        setStyle(DialogFragment.STYLE_NORMAL, theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Clearing the window background lets the inflated layout supply the visible shape.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setOnKeyListener(ChoiceBackKeyListener.INSTANCE)
        return inflater.inflate(R.layout.dialog_gg_whether_satisfied, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both listeners are given this fragment so their click handling can act on this dialog.
        view.findViewById<TextView>(R.id.premium_choice_btn).setOnClickListener(SatisfiedClickListener(this))
        view.findViewById<TextView>(R.id.premium_choice_cancel_btn).setOnClickListener(UnsatisfiedClickListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    companion object {
        const val DEFAULT_CHOICE = 0
    }
}
