/*
 * A dialog that lets the user choose between two mode rows and then confirm. onCreateView gives
 * the window a transparent background, attaches a shared back-key listener and inflates the
 * layout. onViewCreated passes the fragment itself to the two row click listeners. It also makes
 * the confirm button dismiss the dialog, store selectedMode through AppSettings and then call
 * onModeSelected. Views are fetched through findViewCached, whose map lasts only as long as the
 * view does.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.fragments

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import app.artist.home.SelectModeBackKeyListener
import app.artist.home.SelectModeFirstClickListener
import app.artist.home.SelectModeSecondClickListener
import app.settings.AppSettings
import androidx.fragment.app.DialogFragment
import app.util.AppUtils.debounceClick
import media.musicrecognition.freemusicdownload.listentomp3songs.R

class GGDialogSelectModeFragment : DialogFragment() {
    var onModeSelected: ((Int) -> Unit)? = null
    val viewCache: MutableMap<Int, View> = LinkedHashMap()
    /**
     * Starts at 1; confirming stores and reports whatever value it holds at that moment.
     */
    @JvmField var selectedMode = 1

    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // A transparent background lets only the inflated layout draw, without the window's
        // default background behind it.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setOnKeyListener(SelectModeBackKeyListener.instance)
        return inflater.inflate(R.layout.dialog_gg_select_mode, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the old view tree; without clearing, a recreated view would
        // get those stale views back.
        viewCache.clear()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (findViewCached(R.id.reModeSelect1) as RelativeLayout).setOnClickListener(
            SelectModeFirstClickListener(this)
        )
        (findViewCached(R.id.reModeSelect2) as RelativeLayout).setOnClickListener(
            SelectModeSecondClickListener(this)
        )
        (findViewCached(R.id.tvConfirm) as TextView).debounceClick {
            dismiss()
            // The mode is saved before the callback runs, and the callback gets the chosen mode.
            AppSettings.setCurrentMode(selectedMode)
            onModeSelected?.invoke(selectedMode)
        }
    }

    // Looks a view up by id once and keeps it until the view is destroyed.
    fun findViewCached(id: Int): View? {
        var cached = viewCache[id]
        if (cached == null) {
            // Nothing is cached on a miss, so a call before the view exists, or for an absent id,
            // returns null and a later call looks again.
            cached = view?.findViewById<View>(id) ?: return null
            viewCache[id] = cached
        }
        return cached
    }
}
