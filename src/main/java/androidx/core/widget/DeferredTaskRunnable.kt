/*
 * Casts its target according to kind and runs one of two tasks on the executing thread.
 */
package androidx.core.widget

import download.DownloadQueue
import download.DownloadTask
import ui.base.MvpActivity

/** Shared runnable; [kind] 11 queues a new download task, 10 runs the activity's delayed setup. */
class DeferredTaskRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Every kind other than 11 runs the activity setup.
            11 -> DownloadQueue.waitingTasks.add(target as DownloadTask)
            else -> (target as MvpActivity).runExtraSetup()
        }
    }
}
