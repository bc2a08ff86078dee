package kotlinx.android.synthetic.main.fragment_artist_detail_tab1

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import media.musicrecognition.freemusicdownload.listentomp3songs.R

val Fragment.rvArtist: RecyclerView get() = requireView().findViewById(R.id.rvArtist)
