/*
 * Turns connectivity broadcasts into callbacks to registered NetworkListeners. Each onReceive
 * reads the Wi-Fi and mobile state from ConnectivityManager, picks a NetworkType and notifies
 * listeners in list order.
 */
package app.util3

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

@SuppressLint("StaticFieldLeak")
object NetworkMonitor {
    interface NetworkListener {
        fun onNetworkChanged(isConnected: Boolean, networkType: NetworkType)
    }

    val listeners = ArrayList<NetworkListener>()

    /**
     * A null context returns without notifying anyone.
     */
    val networkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            context ?: return
            try {
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // A missing NetworkInfo counts as disconnected.
                val isWifiOk = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.isConnected ?: false
                val isMobileOk = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)?.isConnected ?: false
                // Wi-Fi wins when both networks are connected: both true gives WIFI with
                // isConnected true.
                val type = when {
                    isWifiOk -> NetworkType.WIFI
                    isMobileOk -> NetworkType.MOBILE
                    else -> NetworkType.NONE
                }
                listeners.forEach { it.onNetworkChanged(isWifiOk || isMobileOk,type) }
            } catch (e: Exception) {
                // Any exception is printed, and no listener is called for that broadcast.
                e.printStackTrace()
            }
        }
    }
}
