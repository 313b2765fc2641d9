/*
 * Plain static fields that any code may read or write; nothing here guards or resets them.
 */
package ads.loader

import app.util3.VideoBucket
import app.util3.VideoInfo
import com.google.zxing.datamatrix.encoder.HighLevelEncoder

/**
 * App-wide switches and caches: the debug flag (set by the test_mode deep link), size units, and the
 * scanned video lists that home reads.
 */
object AppConfig {
    @JvmField
    var debug = false

    /**
     * Binary size units: each step is 1024 times the last, so oneGb is 1,073,741,824 bytes.
     */
    const val unit = 1024L
    const val oneMb = unit * 1024
    const val oneGb = oneMb * 1024
    const val oneTb = oneGb * 1024

    @JvmField
    var sessionActive = false

    // Scanned folders and videos, filled once by BucketDataUpdater
    @JvmField
    var bucketCache: ArrayList<VideoBucket>? = null
    @JvmField
    var videoCache: ArrayList<VideoInfo>? = null
    @JvmField
    var cacheReady = false
    @JvmField
    var loading = false
    @JvmField
    var pendingCallback: ((List<VideoBucket>, List<VideoInfo>) -> Unit)? = null

    /** ZXing's data-matrix look-ahead test, which the library keeps package-private. */
    @JvmStatic
    fun nextEncodingMode(msg: CharSequence, startPos: Int, currentMode: Int): Int =
        HighLevelEncoder::class.java.getDeclaredMethod(
            "lookAheadTest", CharSequence::class.java, Int::class.java, Int::class.java
        ).apply { isAccessible = true }.invoke(null, msg, startPos, currentMode) as Int
}
