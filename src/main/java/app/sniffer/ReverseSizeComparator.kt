/*
 * Orders videos by their shorter side, descending, so a 1920x1080 video (1080) sorts before a
 * 1280x720 one (720).
 */
package app.sniffer

import app.video.VideoInfo
import java.util.Comparator
import kotlin.math.min

class ReverseSizeComparator<T> : Comparator<VideoInfo>  {
    override fun compare(a: VideoInfo, b: VideoInfo): Int {
        val x = min(a.width, a.height)
        val y = min(b.width, b.height)
        // Larger videos come first
        return compareValues(y, x)
    }
}
