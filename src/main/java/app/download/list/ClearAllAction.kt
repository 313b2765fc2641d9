/*
 * Clears the downloaded list: drops queued progress events and deletes records with status 1 and
 * secondary records from "1". It then asks DownloadManager to refresh, empties the panel's adapter
 * and reports the new count to the panel's listener.
 */
package app.download.list

import com.tb.local.player.TheApplication
import download.BackgroundTask
import download.DownloadManager
import download.DownloadQueue
import download.ProgressEvent

class ClearAllAction(private val fragment: VideoListPanel) : (() -> Unit) {

    override fun invoke() {
        DownloadQueue.progressEvents.clear()
        DownloadManager.dao?.deleteByStatus(1)
        Thread(BackgroundTask(0)).start()
        DownloadManager.refreshAsync(false)
        // Event type 6 is the type on which DownloadListFragment's eventListener reloads its
        // current tab.
        DownloadManager.postEvent(ProgressEvent(6, "", "", 0f, 0L))

        TheApplication.database?.secondaryDao()?.deleteByFrom("1")

        fragment.getAdapter().setItems(null, true)
        fragment.listener?.onPosition(fragment.getAdapter().getItemCount())
    }
}
