/*
 * Mutable holder that StreamExtractor fills with a stream's URL, base MIME type and byte length.
 */
package video.stream

class StreamInfo {
    var url: String = ""
    var mimeType: String = ""
    var contentLength: Long = 0
}
