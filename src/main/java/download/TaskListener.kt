package download

/**
 * Receives each ProgressEvent reported for a download.
 */
interface TaskListener {
    fun onProgress(event: ProgressEvent)
}
