package download

/**
 * Receives each ProgressEvent reported for a download.
 */
fun interface TaskListener {
    fun onProgress(event: ProgressEvent)

    /** Called on the main thread when the network comes back. */
    fun onTaskChanged() {}
}
