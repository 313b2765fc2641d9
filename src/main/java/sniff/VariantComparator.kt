/*
 * Sorts descending by pixel count. If a parses to 1280 and 720 and b to 1920 and 1080, compare
 * returns a positive value, putting b first.
 */
package sniff

import app.detect.VideoDetector
import app.util3.FileUtils
import app.video.NameUrlPair

/** Orders a playlist's variants from the highest resolution (by pixel count) down. */
class VariantComparator(private val detector: VideoDetector) : Comparator<NameUrlPair> {
    override fun compare(a: NameUrlPair, b: NameUrlPair): Int {
        val sa = FileUtils.parseResolution(a.key)
        val sb = FileUtils.parseResolution(b.key)
        return (sb[0] * sb[1]).compareTo(sa[0] * sa[1])
    }
}
