/*
 * Process-wide mutable session fields, exposed to Java as static fields, plus launch and install
 * times derived from preferences and the package manager.
 */
package common

import com.tb.local.player.TheApplication
import prefs.PrefKeys

/**
 * The current user session as the analytics report it: the channel user, e-mail and share link last
 * opened, the resource, and the first launch and install times.
 */
object UserSession {
    @JvmField
    var uid = ""

    @JvmField
    var email = ""

    @JvmField
    var linkId = ""

    @JvmField
    var resource = ""

    val firstLaunchTime: Long
        get() = PrefKeys.firstOpenTime

    /** The package's first install time, or now when it cannot be read. */
    val installTime: Long
        get() = try {
            // The !! throws when no application instance exists, and the catch then returns the
            // current time.
            val ctx = TheApplication.appContext!!
            ctx.packageManager.getPackageInfo(ctx.packageName, 0).firstInstallTime
        } catch (e: Exception) {
            System.currentTimeMillis()
        }

    val defaultUid: String
        get() = uid

    /** Lower-case hex digits (DownloadQueue.md5Hex). */
    @JvmField
    val hexDigits = "0123456789abcdef".toCharArray()

    /**
     * Lets Java callers build a Kotlin Lazy. The default lazy is synchronized, so the initializer
     * runs at most once.
     */
    @JvmStatic
    fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(initializer)
}
