/*
 * Keeps a fixed list of ad platforms built on first use, finds one by name, and shares a Handler
 * bound to the main looper.
 */
package ad.platform

import android.os.Handler
import android.os.Looper
import ads.max.MaxAdNetwork
import ads.reward.AdMobAdapterFactory
import textutil.equalsIgnoreCase

object AdPlatformRegistry {
    private val PLATFORMS = arrayOf<AdPlatform>(
        AdMobAdapterFactory(), MaxAdNetwork()
    )

    val MAIN_HANDLER = Handler(Looper.getMainLooper())

    fun findPlatformByName(source: String): AdPlatform? {
        PLATFORMS.forEach {
            // Case-insensitive match; the first platform in array order wins, and null is returned
            // when none matches.
            if (it.getName().equalsIgnoreCase(source)) {
                return it
            }
        }
        return null
    }
}
