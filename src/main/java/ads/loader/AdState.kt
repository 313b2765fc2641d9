/*
 * Holds counters shared by the ad show logic. refresh runs once on first use of the object and
 * again whenever it is called.
 */
package ads.loader

import prefs.PrefKeys
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Show bookkeeping for the caps and intervals: when the last full-screen ad was closed (overall and
 * per slot), and the day key and count of shows persisted as "key,count".
 */
object AdState {
    @JvmField
    var lastRequestTime = 0L

    @JvmField
    val lastShowTimes = HashMap<String?, Long>()

    @JvmField
    var lastKey = ""

    @JvmField
    var sameCount = 0

    @JvmStatic
    fun currentKey(): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())

    /** Reloads lastKey and sameCount from the persisted "key,count" record. */
    @JvmStatic
    fun refresh() {
        // An empty record gives an empty lastKey and count 0; "k,3" gives k and 3.
        val parts = PrefKeys.mDayShowAdCount.split(",")
        lastKey = parts[0]
        sameCount = parts.getOrNull(1)?.toIntOrNull() ?: 0
    }

    init {
        refresh()
    }
}
