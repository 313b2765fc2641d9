// Stand-in for ExoPlayer's TrackGroup (readable rename): called members only.
package media.source

class TrackGroup(val formats: Array<Format>) {
    val length: Int get() = formats.size
    class Format(val width: Int, val height: Int)
}
