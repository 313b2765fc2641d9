package app.hls

abstract class AbstractWorker : Thread() {

    // Read by the other workers' threads when the group checks whether all have finished.
    @Volatile
    var stopped = false
    @Volatile
    var resultCode = 0
    var listener: ProgressListener? = null

    var totalBytes = 0L
    var downloadedBytes = 0L
    var errorMessage: String = ""

    abstract fun runWork(): Int

    /**
     * The listener is cleared first, so a cancelled worker sends no further callbacks.
     */
    open fun cancel() {
        listener = null
        stopped = true
    }

    override fun run() {
        val code = runWork()
        resultCode = code
        // Marked stopped before onResult, so the group counts this worker as finished.
        stopped = true
        listener?.onResult(code, errorMessage)
    }
}
