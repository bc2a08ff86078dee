package kotlinx.android.synthetic.main.activity_search

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import media.musicrecognition.freemusicdownload.listentomp3songs.R
import net.lucode.hackware.magicindicator.MagicIndicator

val Activity.ivBack: ImageView get() = findViewById(R.id.ivBack)
val Activity.editSearch: EditText get() = findViewById(R.id.editSearch)
val Activity.ivClear: ImageView get() = findViewById(R.id.ivClear)
val Activity.ivSearch: ImageView get() = findViewById(R.id.ivSearch)
val Activity.lineSearchPage: LinearLayout get() = findViewById(R.id.lineSearchPage)
val Activity.magicIndicator: MagicIndicator get() = findViewById(R.id.magicIndicator)
val Activity.vp: ViewPager get() = findViewById(R.id.vp)
val Activity.lineNoData: LinearLayout? get() = findViewById(R.id.lineNoData)
