/*
 * Casts its target according to kind and runs one of two tasks on the thread that executes it.
 */
package androidx.appcompat.widget

import android.app.Activity
import app.download.DirectDownloadTask
import app.download.FileLink

/** Shared runnable; [kind] selects the task: 8 reports a failed link lookup, 9 clears the cache folders. */
class FileTaskRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        // Any kind other than 8 clears the caches.
        when (kind) {
            8 -> {
                val task = target as DirectDownloadTask
                task.deliverResult(FileLink("", task.fileId))
            }
            else -> {
                val activity = target as Activity
                // Deletes each child of the cache folders but not the folders themselves; a null
                // folder or listing skips that step.
                activity.cacheDir?.listFiles()?.forEach { it.deleteRecursively() }
                activity.externalCacheDir?.listFiles()?.forEach { it.deleteRecursively() }
            }
        }
    }
}
