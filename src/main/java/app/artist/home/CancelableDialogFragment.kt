package app.artist.home

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

class CancelableDialogFragment: DialogFragment() {

    private var cancelable = true

    // Dismisses even after the state has been saved
    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, 2131821574)
        // Stays cancelable when there are no arguments or no "enable_cancel" key.
        cancelable = arguments?.getBoolean("enable_cancel", true) ?: true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog?.setCancelable(cancelable)
        dialog?.setCanceledOnTouchOutside(cancelable)
        // DialogFragment applies its own cancelable flag to the dialog, so it must match the
        // dialog settings above.
        isCancelable = cancelable
        return inflater.inflate(2131427388, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
