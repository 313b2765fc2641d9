/*
 * Checks the toasts shown when connectivity changes while an activity is in the foreground.
 * network sets the shadow ConnectivityManager's per-type info and active network, then sends the
 * connectivity broadcast and idles so the app's receiver can react. Each test starts a plain
 * Activity so the app counts as in use, and tear-down closes it and resets downloads.
 */
package app.util3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import download.DownloadInfo
import download.DownloadManager
import iplayer.video.mdisk.terabox.com.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import testing.TestSupport

@RunWith(RobolectricTestRunner::class)
class NetworkMonitorTest {
    private lateinit var screen: ActivityController<Activity>
    private val app get() = RuntimeEnvironment.getApplication()

    /** The device's Wi-Fi and mobile state changes, and the system broadcasts it. */
    private fun network(wifi: Boolean, mobile: Boolean) {
        val cm = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // Builds connected or disconnected NetworkInfo for one network type.
        fun info(type: Int, up: Boolean) = ShadowNetworkInfo.newInstance(
            if (up) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED, type, 0, up,
            if (up) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED)
        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(ConnectivityManager.TYPE_WIFI, wifi))
        cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info(ConnectivityManager.TYPE_MOBILE, mobile))
        // Wi-Fi is the active network when both are up, mobile when only it is up, and null when
        // neither is.
        cm.setActiveNetworkInfo(if (wifi) info(ConnectivityManager.TYPE_WIFI, true) else if (mobile) info(ConnectivityManager.TYPE_MOBILE, true) else null)
        @Suppress("DEPRECATION")
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // Idles briefly so the receiver and its toast run before the caller asserts.
        TestSupport.idle(100)
    }

    @Before
    fun setUp() {
        screen = Robolectric.buildActivity(Activity::class.java).setup() // the user is in the app
    }

    @After
    fun tearDown() {
        // Runs the activity down and resets downloads, so the next test has no screen or download
        // task left over.
        screen.pause().stop().destroy()
        TestSupport.resetDownloads()
    }

    @Test
    fun wifiToMobileShowsItsToast() {
        // Starts on Wi-Fi so the next call is a change from Wi-Fi to mobile.
        network(wifi = true, mobile = false)
        network(wifi = false, mobile = true)
        assertEquals(app.getString(R.string.t_wifi_change_mobile), TestSupport.toastText())
    }

    @Test
    fun losingTheNetworkWhileDownloadingShowsThePausedToast() {
        TestSupport.passDownloaderGate()
        TestSupport.resetDownloads()
        // A download from the local server is started before the network drops; this test expects
        // the paused toast in that case.
        DownloadManager.startDownload(DownloadInfo("clip.mp4", TestSupport.server.base + "files/demo123/clip.mp4", "",
            "clip.mp4", 0L, "", "", "", "", 0, "video/mp4", 0L))
        network(wifi = false, mobile = false)
        assertEquals(app.getString(R.string.t_network_err_pause_download), TestSupport.toastText())
    }
}
