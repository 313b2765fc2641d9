/*
 * A MediaItem with a resolution string, a changeable duration and a saved position; the
 * constructor passes its shared arguments on in MediaItem's order.
 */
package app.clicklisteners

class VideoItem(
    name: String,
    path: String,
    val resolution: String,
    size: Long,
    var duration: Long,
    modifiedTime: Long,
    mimeType: String
) : MediaItem(modifiedTime, size, name, path, mimeType) {

    /**
     * Starts at 0 for each new item.
     */
    var savedPosition = 0L
}
