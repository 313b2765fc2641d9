package app.hls

interface ProgressListener {
    fun onProgress(index: Int, totalReceived: Long)
    /**
     * Reports normal completion as well as failure; codes follow runWork: 2, 0 or 3.
     */
    fun onResult(code: Int, message: String)
    fun onPercent(percent: Float)
}
