/*
 * VideoFinder receives these, since BrowserController.sniff passes it as each detector's listener.
 * onFindVideoSize comes after onFindVideo for the same info.
 */
package app.detect

import app.video.VideoInfo
import app.video.VideoRequest

/**
 * What a VideoDetector reports: start, each video found, its size once known, or failure.
 */
interface VideoDetectCallback {
    fun onFindVideoStart(request: VideoRequest)

    fun onFindVideo(info: VideoInfo)

    fun onFindVideoSize(info: VideoInfo)

    fun onFindVideoFailed(request: VideoRequest)
}
