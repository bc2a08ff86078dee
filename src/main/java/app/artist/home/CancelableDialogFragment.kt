/*
 * Shows a loading dialog with a transparent window whose cancelability comes from the
 * enable_cancel argument, read in onCreate and applied in onCreateView.
 */
package app.artist.home

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import media.musicrecognition.freemusicdownload.listentomp3songs.R

class CancelableDialogFragment: DialogFragment() {

    private var cancelable = true

    // Dismisses even after the state has been saved
    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LoadingDialogStyle)
        // Defaults to true both when the key is missing and when there are no arguments.
        cancelable = arguments?.getBoolean("enable_cancel", true) ?: true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(cancelable)
        dialog?.setCanceledOnTouchOutside(cancelable)
        // DialogFragment applies its own cancelable flag to the dialog during setup, so it is set
        // to the same value.
        isCancelable = cancelable
        return inflater.inflate(R.layout.dialog_gg_loading, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
