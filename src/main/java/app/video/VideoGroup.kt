package app.video

/**
 * pageUrl is accepted but not stored. The duration and format come from the group's first video.
 */
class VideoGroup(
    val name: String,
    val thumbUrl: String,
    pageUrl: String,
    val format: String,
    val durationMs: Long
) {
    val videos = ArrayList<VideoInfo>()
}
