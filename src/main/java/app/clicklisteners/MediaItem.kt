package app.clicklisteners

/**
 * Path resolvers overwrite path with the resolved local path or url.
 */
open class MediaItem(
    var modifiedTime: Long,
    val size: Long,
    val name: String,
    var path: String,
    var mimeType: String,
) {
    var task: MediaInfo? = null
    var source: Int = 0
}
