package media.musicrecognition.freemusicdownload.listentomp3songs.fragments

import android.content.DialogInterface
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
import b.n.a.k_2
import c.c.b.u.j0
import media.musicrecognition.freemusicdownload.listentomp3songs.R

class GGDialogSelectModeFragment : k_2() {
    var onModeSelected: ((Int) -> Unit)? = null
    val viewCache: MutableMap<Int, View> = LinkedHashMap()
    /**
     * Confirming without tapping either option saves mode 1.
     */
    var selectedMode = 1

    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        n(0, j_3)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Color 0 is fully transparent.
        u_2?.window?.setBackgroundDrawable(ColorDrawable(0))
        u_2?.setOnKeyListener(SelectModeBackKeyListener.INSTANCE)
        return inflater.inflate(2131427391, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed view tree, so clearing the cache makes the next
        // lookup search the new one.
        viewCache.clear()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (findCachedViewById(R.id.reModeSelect1) as RelativeLayout).setOnClickListener(
            SelectModeFirstClickListener(this)
        )
        (findCachedViewById(R.id.reModeSelect2) as RelativeLayout).setOnClickListener(
            SelectModeSecondClickListener(this)
        )
        (findCachedViewById(R.id.tvConfirm) as TextView).j0 {
            j(false, false)
            // The mode is saved before the callback runs, and the callback always gets
            // DEFAULT_MODE (0), never the chosen mode.
            AppSettings.setCurrentMode(selectedMode)
            onModeSelected?.invoke(DEFAULT_MODE)
        }
    }

    // Looks a view up by id once and keeps it until the view is destroyed.
    fun findCachedViewById(id: Int): View? {
        var cached = viewCache[id]
        if (cached == null) {
            // With no root view or no matching id this returns null and caches nothing, so a later
            // call tries again.
            cached = view?.findViewById<View>(id) ?: return null
            viewCache[id] = cached
        }
        return cached
    }
}
