package kotlinx.android.synthetic.main.dialog_gg_comments

import android.widget.ImageView
import androidx.fragment.app.Fragment
import media.musicrecognition.freemusicdownload.listentomp3songs.R

val Fragment.ivTopImage: ImageView get() = requireView().findViewById(R.id.ivTopImage)
val Fragment.ivStar1: ImageView get() = requireView().findViewById(R.id.ivStar1)
val Fragment.ivStar2: ImageView get() = requireView().findViewById(R.id.ivStar2)
val Fragment.ivStar3: ImageView get() = requireView().findViewById(R.id.ivStar3)
val Fragment.ivStar4: ImageView get() = requireView().findViewById(R.id.ivStar4)
val Fragment.ivStar5: ImageView get() = requireView().findViewById(R.id.ivStar5)
