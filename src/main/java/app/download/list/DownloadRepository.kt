/*
 * Presenters reach download records through this MvpModel.
 */
package app.download.list

import app.storage.db.DownloadRecord
import ui.base.MvpModel

/**
 * The download page's model: loads the records split into (downloading, downloaded) and deletes one.
 */
interface DownloadRepository : MvpModel {
    /**
     * Results arrive through the callback, not through a return value.
     */
    fun loadRecords(callback: (List<DownloadRecord>, List<DownloadRecord>) -> Unit)

    fun deleteRecord(data: DownloadRecord)
}
