package app.video

class HlsStream(
    val name: String?,
    val streamUrl: String,
    val segments: ArrayList<String>?
) {
    /**
     * durationMs is the sum of #EXTINF durations. initUrl is set only for byte-range playlists.
     */
    var durationMs = 0L
    var initUrl = ""
}
