package app.hls

interface ProgressListener {
    fun onProgress(index: Int, totalReceived: Long)
    /**
     * Also reports normal completion; codes follow runWork: 2, 0 or 3.
     */
    fun onError(code: Int, message: String)
    fun onPercent(percent: Float)
}
