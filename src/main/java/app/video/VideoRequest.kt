package app.video

class VideoRequest(
    val name: String,
    val pageUrl: String,
    val videoUrl: String,
    val format: String,
    val requestHeader: Map<String, String>
) {
    /**
     * Matches the Referer header name case-insensitively. Without that header, it falls back to
     * pageUrl.
     */
    fun getReferer(): String {
        for ((key, value) in requestHeader) {
            if (key.lowercase() == "referer") {
                return value
            }
        }
        return pageUrl
    }
}
