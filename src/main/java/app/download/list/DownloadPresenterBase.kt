/*
 * Concrete presenters drive a DownloadRepository model and a TaskCallback view through
 * BasePresenter.
 */
package app.download.list

import app.storage.db.DownloadRecord
import ui.base.BasePresenter

/**
 * Contract for download list presenters: load the records for the first tab, delete one record,
 * reload the records for a tab.
 */
abstract class DownloadPresenterBase : BasePresenter<DownloadRepository, TaskCallback>() {

    abstract fun loadFirstTab()

    /**
     * DeleteItemAction calls this before it updates the list.
     */
    abstract fun deleteRecord(record: DownloadRecord)

    abstract fun reloadTab(tab: Int)
}
