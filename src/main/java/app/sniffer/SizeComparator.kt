/*
 * Ranks videos by shorter side, descending, exactly as ReverseSizeComparator does; a 720x1280
 * video (720) sorts after a 1080x1920 one.
 */
package app.sniffer

import app.video.VideoInfo
import java.util.Comparator
import kotlin.math.min

class SizeComparator<T> : Comparator<VideoInfo>  {
    override fun compare(a: VideoInfo, b: VideoInfo): Int {
        val x = min(a.width, a.height)
        val y = min(b.width, b.height)
        // Larger videos come first
        return compareValues(y, x)
    }
}
