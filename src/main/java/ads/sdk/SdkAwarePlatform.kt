/*
 * Chooses the random source by the platform API level, read once through reflection. Off Android
 * the class lookup fails, runCatching turns that into null, and the platform source is used.
 */
package ads.sdk

import app.suppress.ThrowableSuppressor
import util.random.RandomBase
import util.random.ThreadLocalRandomSource
import util.random.platform.PlatformThreadLocalRandom

/**
 * Subclasses can extend this class but cannot change the choice, because createRandom is final.
 */
open class SdkAwarePlatform : ThrowableSuppressor() {

    /**
     * A null sdkInt falls to the else branch, as does every level above 33; levels 1 to 33 get
     * ThreadLocalRandomSource.
     */
    final override fun createRandom(): RandomBase = when (SdkInfo.sdkInt) {
        in 1..33 -> ThreadLocalRandomSource()
        else -> PlatformThreadLocalRandom()
    }

    object SdkInfo {
        // Build.VERSION.SDK_INT read by reflection; null when it is missing or not positive
        @JvmField
        val sdkInt: Int? = runCatching {
            val sdkIntFiled = Class.forName("android.os.Build\$VERSION").getField("SDK_INT")
            sdkIntFiled.get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }
}
