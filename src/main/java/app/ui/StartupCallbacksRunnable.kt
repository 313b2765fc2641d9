/*
 * Invokes PlayerStartup's init callback, then its ready callback, skipping whichever is null.
 */
package app.ui

import com.tb.local.player.PlayerStartup

/** Posted once PlayerStartup starts: shows the browser's download button and Main's downloader tab. */
class StartupCallbacksRunnable : Runnable {
    override fun run() {
        PlayerStartup.initCallback?.invoke()
        PlayerStartup.readyCallback?.invoke()
    }
}
