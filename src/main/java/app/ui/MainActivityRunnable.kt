package app.ui

import com.tb.local.player.MainActivity

/**
 * Wraps updateDownloadBadge(count) so the call can be posted as a Runnable.
 */
class MainActivityRunnable(
    val activity: MainActivity,
    val count: Int
) : Runnable {
    override fun run() {
        activity.updateDownloadBadge(count)
    }
}
