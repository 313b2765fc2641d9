package app.util3

/**
 * One group: its key and its videos in the order added.
 */
data class VideoBucketSet(val bucket: String, var data: ArrayList<VideoInfo>,)
