package app.video

import ads.loader.AppConfig
import android.util.Log
import app.detect.VideoDetectCallback
import app.detect.VideoDetector
import app.net.ApiFactory
import app.util3.formatFileSize

class VideoFinder : VideoDetectCallback {
    var listener: VideoListener? = null
    var query = ""
    var lastUrl = ""

    val apiClient = ApiFactory.createClient()
    /**
     * Keyed by video URL; a failed detection removes its entry. Both maps are written by the
     * detectors' threads and the main thread.
     */
    val pendingDetectors = java.util.concurrent.ConcurrentHashMap<String, VideoDetector>()
    val groupMap = java.util.concurrent.ConcurrentHashMap<String, VideoGroup>()
    /**
     * At most 7 tasks run at once.
     */
    val executor = java.util.concurrent.Executors.newFixedThreadPool(7)
    val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())

    companion object {
        @JvmField
        val VIDEO_EXTENSIONS: ArrayList<String> = arrayListOf(
            ".mp4", ".m3u8", ".avi", ".mov", ".mkv", ".flv", ".f4v", ".rmvb"
        )
    }

    override fun onFindVideoSize(info: VideoInfo) {
        val message = "onFindVideoSize ---> " + info.sizeBytes.formatFileSize("#.00")
        if (AppConfig.debug) {
            Log.e("network_disk", message)
        }

        // Updates go out only for videos already accepted into their group. Rejected videos are
        // ignored.
        val group = groupMap[info.groupKey]
        if (group != null && group.videos.contains(info)) {
            mainHandler.post { listener?.onItemUpdated(info, group) }
        }
    }

    override fun onFindVideoStart(request: VideoRequest) {
    }

    /**
     * The first video for a groupKey creates the group and fixes its duration and format. Later
     * videos join only if both match and no member already has the same width and height.
     */
    override fun onFindVideo(info: VideoInfo) {
        val groupKey = info.groupKey
        var group = groupMap[groupKey]
        if (group == null) {
            group = VideoGroup(info.name, info.thumbUrl, info.pageUrl, info.format, info.duration)
            groupMap[groupKey] = group
        }

        val groupDuration = group.durationMs
        val videoDuration = info.duration

        var isNewItem = false
        if (videoDuration == groupDuration && group.format == info.format) {
            val videos = group.videos
            var existsSimilar = false

            for (existingVideo in videos) {
                if (existingVideo.width == info.width && existingVideo.height == info.height) {
                    existsSimilar = true
                    break
                }
            }

            if (!existsSimilar) {
                videos.add(info)
                isNewItem = true
            }
        }

        if (isNewItem) {
            // The group variable is captured here, and it is never null at this point.
            mainHandler.post { listener?.onItemAdded(info, group) }
        }

        listener?.onDataChanged()
    }

    override fun onFindVideoFailed(request: VideoRequest) {
        val videoUrl = request.videoUrl
        val message = "onFindVideoFailed ---> " + videoUrl
        if (AppConfig.debug) {
            Log.e("network_disk", message)
        }

        pendingDetectors.remove(videoUrl)

        listener?.onDataChanged()
    }
}
