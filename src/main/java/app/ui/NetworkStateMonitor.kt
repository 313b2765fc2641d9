/*
 * Tracks the current network type and reacts to connectivity changes reported through
 * NetworkMonitor. The constructor makes a one-time guess at the type and prefers mobile over wifi.
 * onNetworkChanged then refreshes download listeners on the main thread and uses the stored type
 * to decide on a toast. Only after that does it overwrite the stored type, so the comparison
 * always sees the previous value.
 */
package app.ui

import ads.loader.AppConfig
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import app.util3.NetworkMonitor
import app.util3.NetworkType
import app.util3.ToastHelper
import com.tb.local.player.TheApplication
import download.DownloadManager
import download.DownloadQueue
import features.FeatureFlags
import iplayer.video.mdisk.terabox.com.R

class NetworkStateMonitor(ctx: TheApplication) : NetworkMonitor.NetworkListener {
    var networkType: NetworkType

    init {
        var curNetworkType = NetworkType.NONE
        // Below API 23 the per-type NetworkInfo is checked for availability, not for connection,
        // so mobile wins whenever a cellular network merely exists.
        if (Build.VERSION.SDK_INT < 23) {
            val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val mobNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
            val wifiNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            if (mobNetInfo != null && mobNetInfo.isAvailable()) {
                curNetworkType = NetworkType.MOBILE
            } else if (wifiNetInfo != null && wifiNetInfo.isAvailable()) {
                curNetworkType = NetworkType.WIFI
            }
        } else {
            var mobConnected = false
            try {
                // 判断是否可以有mobile连接
                if (Build.VERSION.SDK_INT < 23) {
                    val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val mobNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                    mobConnected = mobNetInfo != null && mobNetInfo.isAvailable()
                } else {
                    // Android M+ 的API换了
                    val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // On API 23 and above only the active network is inspected, so a cellular
                    // network that is not the default does not count as mobile.
                    val activeNetwork = cm.getActiveNetwork()
                    if (activeNetwork != null) {
                        val networkCapabilities =
                            cm.getNetworkCapabilities(activeNetwork)
                        mobConnected = (networkCapabilities != null) && networkCapabilities
                            .hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Mobile is checked first; wifi is probed only when the active network has no cellular
            // transport.
            if (mobConnected) {
                curNetworkType = NetworkType.MOBILE
            } else {
                // 判断是否可以有wifi连接
                var wifiConnected = false
                if (Build.VERSION.SDK_INT < 23) {
                    val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                    wifiConnected = (ni != null) && ni.isAvailable()
                } else {
                    // Android M+ 的API换了
                    val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetwork = cm.getActiveNetwork()
                    if (activeNetwork != null) {
                        val networkCapabilities =
                            cm.getNetworkCapabilities(activeNetwork)
                        wifiConnected = (networkCapabilities != null) && networkCapabilities
                            .hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    }
                }
                if (wifiConnected) {
                    curNetworkType = NetworkType.WIFI
                }
            }
        }

        // If neither check succeeds, the type stays NONE.
        this.networkType = curNetworkType
    }

    override fun onNetworkChanged(connected: Boolean, newNetworkType: NetworkType) {
        if (AppConfig.debug) {
            Log.e("network_disk", "network changed " + connected + "  status " + newNetworkType.label)
        }

        if (connected) {
            // The flag is cleared before a background thread calls getFeatureValue(1), so repeated
            // connect events start only one such call until the flag is set again elsewhere.
            if (FeatureFlags.isEnabled) {
                FeatureFlags.isEnabled = false
                Thread(
                    object : Runnable {
                        override fun run() {
                            FeatureFlags.getFeatureValue(1)
                        }
                    }).start()
            }

            // Each registered download listener is told to refresh after a reconnect, on the main
            // thread via DownloadQueue.runOnMainThread.
            DownloadQueue.runOnMainThread(
                object : Runnable {
                    override fun run() {
                        for (listener in DownloadManager.listeners) {
                            listener.onTaskChanged()
                        }
                    }
                })


            // 如果从wifi切换到移动网络 提示
            val oldNetworkType = this.networkType
            // The toast shows only when the type actually changed and the new code is 0. For
            // example, a change from code 1 to code 0 shows it, while a repeated 0-to-0 event does
            // not.
            if (oldNetworkType.code != newNetworkType.code &&
                newNetworkType.code == 0
            ) {
                ToastHelper.showToast(R.string.t_wifi_change_mobile, false)
            }
        } else {
            // On disconnect, the pause warning shows if at least one download is running or
            // waiting; 0 running and 2 waiting still triggers it.
            val size = DownloadQueue.runningTasks.size
            if (size + DownloadQueue.waitingTasks.size > 0) {
                ToastHelper.showToast(R.string.t_network_err_pause_download, true)
            }
        }

        // update data networktype
        this.networkType = newNetworkType
    }
}
