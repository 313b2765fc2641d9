package app.video

import app.util3.FileUtils

class VideoInfo(
    val name: String,
    val pageUrl: String,
    var videoUrl: String,
    val thumbUrl: String,
    val format: String,
    var width: Int,
    var height: Int,
    var duration: Long
) {
    var progress = 0
    var sizeBytes = 0L
    var cacheKey = ""
    var groupKey = ""
    var tag = ""
    var streamUrl = ""
    var segmentCount = 1

    /**
     * Returns the decimal String hashCode of a key, and the key is chosen per host. The same
     * inputs always give the same id.
     */
    fun computeId(): String {
        var key = ""
        val targetHost = "www.dailymotion.com"
        // For this host, the key joins three parts: the page URL up to its last slash, the page
        // URL from "playlist=" onward, and the video URL's last path segment.
        if (pageUrl.contains(targetHost) && videoUrl.contains("dailymotion.com")) {
            try {
                val playlistIndex = pageUrl.indexOf("playlist=")
                val lastSlashPage = pageUrl.lastIndexOf("/")
                val lastSlashVideo = videoUrl.lastIndexOf("/")

                if (playlistIndex > 0 && lastSlashPage > 0 && lastSlashVideo > 0) {
                    key = pageUrl.substring(0, lastSlashPage + 1) + pageUrl.substring(
                        playlistIndex
                    ) + videoUrl.substring(lastSlashVideo)
                    return key.hashCode().toString()
                }
            } catch (e: Exception) {
            }

        }

        val host = "pornhub.com"
        if (pageUrl.contains(host) || videoUrl.contains("phncdn.com")) {
            val url = FileUtils.normalizeUrl(FileUtils.normalizeUrl(videoUrl))
            key = url.hashCode().toString()
            return key
        }

        // Otherwise cacheKey, when it is non-empty, takes priority over videoUrl.
        key = if (cacheKey.isEmpty()) {
            videoUrl
        } else {
            cacheKey
        }

        return key.hashCode().toString()
    }
}
