/*
 * Base for download-link tasks: subclasses do their work in execute and report through
 * deliverResult, which sets status and notifies the optional callback.
 */
package app.download

abstract class DownloadTask(
    val fileId: String,
    val callback: ((DownloadTask, FileLink) -> Unit)?
) {
    var status: Int = 0

    abstract fun execute()

    fun deliverResult(result: FileLink) {
        // 2 when a URL was resolved, 0 otherwise
        status = if (result.url.isNotEmpty()) 2 else 0
        callback?.invoke(this, result)
    }
}
