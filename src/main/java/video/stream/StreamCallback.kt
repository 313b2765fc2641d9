/*
 * Receives either parsed stream details or a failure message from StreamExtractor.
 */
package video.stream

interface StreamCallback<T> {
    fun onStreamInfo(info: StreamInfo)
    fun onFailed(msg: String)
}
