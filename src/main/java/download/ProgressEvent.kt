/*
 * Carries one download update: its type, file id, URL, progress percentage and speed in bytes per
 * second.
 */
package download

class ProgressEvent(
    val type: Int,
    val fileId: String,
    val url: String,
    val progress: Float,
    val speed: Long
) {
}
