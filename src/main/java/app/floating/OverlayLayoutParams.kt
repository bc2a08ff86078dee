/*
 * Builds window parameters for a small floating overlay view placed at a given position. The init
 * block fills one WindowManager.LayoutParams from the constructor's x and y. Callers read the
 * ready-made layoutParams field.
 */
package app.floating

import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.WindowManager.LayoutParams
import app.util.AppUtils

class OverlayLayoutParams(@JvmField var x: Int, @JvmField var y: Int) {
    @JvmField var layoutParams: LayoutParams? = null

    init {
        layoutParams = LayoutParams()
        // Not focusable, so key input stays with the windows underneath. Not touch modal, so
        // touches outside the overlay's bounds pass through to other windows.
        layoutParams!!.flags = LayoutParams.FLAG_NOT_FOCUSABLE or LayoutParams.FLAG_NOT_TOUCH_MODAL
        layoutParams!!.format = PixelFormat.RGBA_8888
        // Android O and later need the application-overlay window type. Older releases use the
        // phone type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams!!.type = LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            layoutParams!!.type = LayoutParams.TYPE_PHONE
        }
        layoutParams!!.windowAnimations = 0
        // With start/top gravity, x and y are offsets from the top-left corner. x and y are copied
        // here only once, so changing the class fields later does not move the window.
        layoutParams!!.gravity = Gravity.START or Gravity.TOP
        layoutParams!!.x = x
        layoutParams!!.y = y
        // The overlay is a 58dp square, converted to pixels for the current display density.
        layoutParams!!.width = AppUtils.dpToPx(AppUtils.getApp(), 58f)
        layoutParams!!.height = AppUtils.dpToPx(AppUtils.getApp(), 58f)
    }
}
