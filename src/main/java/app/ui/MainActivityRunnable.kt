package app.ui

import com.tb.local.player.MainActivity

/**
 * Wraps updateDownloadBadge(tabIndex) so the call can be posted as a Runnable.
 */
class MainActivityRunnable(
    val activity: MainActivity,
    val tabIndex: Int
) : Runnable {
    override fun run() {
        activity.updateDownloadBadge(tabIndex)
    }
}
