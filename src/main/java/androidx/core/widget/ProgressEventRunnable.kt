/*
 * Broadcasts one progress event; kind is never read.
 */
package androidx.core.widget

import download.DownloadManager
import download.ProgressEvent

/** Shared runnable; [kind] 9 hands a progress event to every download listener. */
class ProgressEventRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        val event = target as ProgressEvent
        // Copying the listeners first lets a listener unregister during the loop without breaking
        // iteration.
        for (listener in DownloadManager.listeners.toList()) {
            listener.onProgress(event)
        }
    }
}
