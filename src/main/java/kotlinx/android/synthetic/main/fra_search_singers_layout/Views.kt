package kotlinx.android.synthetic.main.fra_search_singers_layout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import media.musicrecognition.freemusicdownload.listentomp3songs.R

val Fragment.rvSearch: RecyclerView get() = requireView().findViewById(R.id.rvSearch)
