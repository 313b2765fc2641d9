/*
 * Records suppressed exceptions with Throwable.addSuppressed, unless the SDK level read by
 * reflection is known and below 19.
 */
package app.suppress

import platform.BaseSuppressor

open class ThrowableSuppressor : BaseSuppressor() {
    final override fun suppress(cause: Throwable, exception: Throwable) {
        val sdkInt: Int? = SdkVersion.sdkInt
        // A null level, as when android.os.Build cannot be loaded, counts as new enough, so
        // addSuppressed is used.
        if (sdkInt != null && sdkInt < 19) {
            super.suppress(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }

    /** Android SDK level read through reflection; null when it is unavailable or not positive. */
    object SdkVersion {
        @JvmField
        val sdkInt: Int? = run {
            val version = runCatching {
                val sdkIntField = Class.forName("android.os.Build\$VERSION").getField("SDK_INT")
                sdkIntField[null] as? Int
            }.getOrNull()
            if (version != null && version > 0) version else null
        }
    }
}
