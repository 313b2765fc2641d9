/*
 * Clears every download when invoked. It empties the in-memory list and queue, deletes stored
 * records through the dao if there is one, and refreshes. It then starts a background thread,
 * empties the page's list, and updates its select-all state and position listener.
 */
package app.download.list

import download.DownloadManager
import download.DownloadQueue
import app.util3.AnalyticsLogger
import background.BackgroundRunnable

class DeleteAllAction(
    val owner: DownloadPageController
): () -> Unit {
    override fun invoke() {
        DownloadManager.downloads.clear()
        DownloadQueue.clearAll()

        DownloadManager.dao?.deleteExceptInverted(1)
        DownloadManager.refreshAsync(force = false)

        Thread(BackgroundRunnable(3)).start()

        owner.adapter.setItems(null, true)
        owner.updateSelectAll(owner.adapter.hasActiveTasks())
        owner.listener?.onPosition(owner.adapter.itemCount)
        AnalyticsLogger.logEvent("downloadpage_delate_all_and", null)
    }
}
