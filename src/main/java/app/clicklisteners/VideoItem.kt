package app.clicklisteners

class VideoItem(
    name: String,
    path: String,
    val resolution: String,
    size: Long,
    var duration: Long,
    modifiedTime: Long,
    extension: String
) : MediaItem(modifiedTime, size, name, path, extension) {

    /**
     * Starts at 0 for each new item.
     */
    var savedPosition = 0L
}
