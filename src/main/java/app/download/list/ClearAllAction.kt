package app.download.list

import com.tb.local.player.TheApplication
import download.BackgroundTask
import download.DownloadManager
import download.DownloadManager2
import download.ProgressEvent

class ClearAllAction(private val fragment: VideoListPanel) : (() -> Unit) {

    /**
     * Progress events and status-matched records are cleared before the background task and
     * refresh start. Event type 6 then makes DownloadListFragment reload its current tab.
     */
    override fun invoke() {
        DownloadManager2.progressEvents.clear()
        DownloadManager.dao?.deleteByStatus(1)
        Thread(BackgroundTask(0)).start()
        DownloadManager.refreshAsync(false)
        DownloadManager.postEvent(ProgressEvent(6, "", "", 0f, 0L))

        TheApplication.database?.secondaryDao()?.deleteByFrom("1")

        // Passing null empties the adapter. The listener then gets the new count, and zero shows
        // the empty layout.
        fragment.getAdapter().setItems(null, true)
        fragment.listener?.onPosition(fragment.getAdapter().getItemCount())
    }
}
