/*
 * Holds one video's metadata; name and position can change after construction.
 */
package app.util3

class VideoInfo(
    var name: String,
    val path: String,
    val resolution: String,
    val size: Long,
    val length: Long,
    var position: Long,
    val cover: String?
) {
    val isCached = false
}
