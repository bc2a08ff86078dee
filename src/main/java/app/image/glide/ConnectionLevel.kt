/*
 * Reads the active network from ConnectivityManager and maps its type constant to one of five
 * levels.
 */
package app.image.glide

import android.content.Context
import android.net.ConnectivityManager

/**
 * The kind of the active network; NONE means there is none.
 */
enum class ConnectionLevel {
    WIFI, ETHERNET, MOBILE, OTHER, NONE;

    companion object {
        @JvmStatic
        fun getLevel(context: Context): ConnectionLevel {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = manager.activeNetworkInfo
            // A missing network and one that exists but is not connected both give NONE.
            if (info == null || !info.isConnected) return NONE
            // Types without their own entry, such as Bluetooth or VPN, map to OTHER.
            return when (info.type) {
                ConnectivityManager.TYPE_WIFI -> WIFI
                ConnectivityManager.TYPE_ETHERNET -> ETHERNET
                ConnectivityManager.TYPE_MOBILE -> MOBILE
                else -> OTHER
            }
        }
    }
}
