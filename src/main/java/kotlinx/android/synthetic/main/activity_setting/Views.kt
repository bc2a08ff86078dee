package kotlinx.android.synthetic.main.activity_setting

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import media.musicrecognition.freemusicdownload.listentomp3songs.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.switchPop: SwitchCompat get() = findViewById(R.id.switchPop)
val Activity.linePopSwitch: LinearLayout get() = findViewById(R.id.linePopSwitch)
val Activity.tvOpen: TextView get() = findViewById(R.id.tvOpen)
