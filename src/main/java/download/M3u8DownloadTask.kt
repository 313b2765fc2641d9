/*
 * Downloads an HLS playlist through PlaylistTask on a background thread and turns its listener
 * callbacks into status changes and ProgressEvents posted to DownloadManager. start() launches the
 * thread. Progress arrives as byte counts through onProgress and as percentages through onPercent,
 * and onResult sets the final status. stop() cancels the playlist workers before reporting code 0,
 * which resets the task.
 */
package download

import android.os.SystemClock
import android.util.Log
import com.tb.local.player.TheApplication
import app.hls.PlaylistTask
import app.hls.ProgressListener
import ads.loader.AppConfig
import okhttp3.OkHttpClient
import app.util3.AnalyticsLogger
import app.util3.isNetworkAvailable

class M3u8DownloadTask(
    okhttp: OkHttpClient,
    url: String, fileId: String, completePath: String, referer: String, type: Int
) : DownloadTask(okhttp, url, fileId, completePath, referer, type), ProgressListener {

    /**
     * Epoch millis of the last posted percent event, kept so posts are throttled to one per 300
     * ms.
     */
    var lastNotifyTime = 0L

    /**
     * The task registers itself as listener at construction, so every PlaylistTask callback lands
     * in this class.
     */
    val playlistTask: PlaylistTask = PlaylistTask(url, referer, okhttp).also {
        it.listener = this
    }

    override fun onProgress(count: Int, timestamp: Long) {
        addBytes(count)
    }

    override fun onResult(code: Int, errorMsg: String) {
        this.errorMessage = errorMsg
        var result = code
        // Code 0, which stop() passes to onResult, resets the task to status 0 and posts event
        // 4.
        if (code == 0) {
            this.status = 0
            DownloadManager.postEvent(ProgressEvent(4, fileId, url, progress, speed))
            return
        }
        // After a one-second wait, code 3 becomes status 5 when offline; when online it stays 3,
        // posts event 3 and logs an analytics failure.
        if (code == 3) {
            // wait a moment before checking the network state
            SystemClock.sleep(1_000L)
            val connected = TheApplication.instance?.isNetworkAvailable() ?: false
            val msg = "网络状态 $connected ----  进入下载保存状态"
            if (AppConfig.debug) {
                Log.e("network_disk", msg)
            }
            if (connected.not()) {
                result = 5
            } else {
                DownloadManager.postEvent(ProgressEvent(3, fileId, url, progress, speed))

                val map = java.util.HashMap<String, String>()
                map["value"] = referer
                map["code"] = "m3u8 网络错误"
                AnalyticsLogger.logEvent("download_fail_and", map)
            }
        }
        this.status = result
    }

    override fun onPercent(percent: Float) {
        this.progress = percent
        val current = System.currentTimeMillis()
        // For example, 40% arriving 150 ms after the last post is dropped, while 100% is always
        // posted.
        if (percent < 100f && current - lastNotifyTime < 300L) {
            return
        }
        this.lastNotifyTime = current
        DownloadManager.postEvent(
            ProgressEvent(2, this.fileId, this.url, this.progress, this.speed)
        )
    }

    override fun start() {
        // Status 1 or 2 means a download is already running, so repeated calls start no extra
        // thread.
        if (status == 1 || status == 2) return
        paused = false
        status = 1

        val run = Runnable {
            playlistTask.download(url)
        }
        val th = Thread(run)
        th.start()
    }

    override fun stop() {
        super.stop()
        playlistTask.let {
            // Workers are cancelled and cleared before the result is reported, so no worker keeps
            // adding progress afterwards.
            it.workers.forEach { w ->
                w.cancel()
            }
            it.workers.clear()
            it.hasKey = true
            it.onResult(0, "")
        }
    }
}
