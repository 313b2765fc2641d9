package app.download.list

import app.storage.db.DownloadRecord
import ui.base.BasePresenter

/**
 * Contract for download list presenters: clear all, add one, remove by position.
 */
abstract class DownloadAdapterBase : BasePresenter<DownloadRepository, TaskCallback>() {

    abstract fun clearItems()

    abstract fun addItem(task: DownloadRecord)

    abstract fun removeItem(position: Int)
}
