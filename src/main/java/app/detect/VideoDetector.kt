/*
 * Runs on the finder's executor, once per media URL, and reports to its listener. cancelled and
 * running are volatile because resetSniffer and updateFab use them from the UI thread while run
 * works on the executor.
 */
package app.detect

import androidx.constraintlayout.motion.widget.a_2
import app.video.VideoProber
import app.video.VideoRequest
import okhttp3.OkHttpClient

/**
 * Looks at one media URL met on a page. An m3u8 playlist is parsed for its streams by the
 * motion.widget.a_2 kind 8 branch; any other file is probed for its metadata, then sized.
 */
class VideoDetector(
    val request: VideoRequest,
    var listener: VideoDetectCallback?,
    val client: OkHttpClient
) : Runnable {
    @Volatile
    var cancelled = false
    /** True until the detector has finished (queued ones count as running). */
    @Volatile
    var running = true

    override fun run() {
        // A detector cancelled while still queued ends here without calling the listener.
        if (cancelled) {
            running = false
            return
        }
        listener?.onFindVideoStart(request)
        if (request.videoUrl.contains(".m3u8")) {
            a_2(8, this, client).run()
            return
        }
        val info = VideoProber.probeVideo(request)
        // One group per file; the referer goes with it for the download.
        info.groupKey = request.videoUrl.hashCode().toString()
        info.tag = request.getReferer()
        // Checked after probing, so a page change during the probe drops the result.
        if (!cancelled) {
            listener?.onFindVideo(info)
            val length = VideoProber.fetchContentLength(request.videoUrl, request.requestHeader, client)
            // A length of 0 counts as unknown, so onFindVideoSize is skipped and sizeBytes keeps
            // its probed value.
            if (length != 0L && !cancelled) {
                info.sizeBytes = length
                listener?.onFindVideoSize(info)
            }
        }
        running = false
    }

    fun cancel() {
        cancelled = true
    }
}
