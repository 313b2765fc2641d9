package app.download.list

import android.os.Handler
import android.os.Looper
import app.storage.db.DownloadRecord

/**
 * Presenter for the download list page.
 * Responsible for loading data in the background and dispatching updates to the view on the main thread.
 */
class DownloadListPresenter : DownloadPresenterBase() {
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun release() {}

    /**
     * Reloads and reports with tab 0, the downloading tab.
     */
    override fun loadFirstTab() {
        // Results arrive on the loader thread, so they are posted to the main looper.
        model?.loadRecords { ing, ed ->
            mainHandler.post(PostedListUpdate(this, ing, ed, 0))
        }
    }

    /**
     * Deletes the record from the database only. The list is not reloaded here.
     */
    override fun deleteRecord(record: DownloadRecord) {
        model?.deleteRecord(record)
    }

    override fun reloadTab(tab: Int) {
        model?.loadRecords { ing, ed ->
            mainHandler.post(PostedListUpdate(this, ing, ed, tab))
        }
    }
}
