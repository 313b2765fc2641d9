package app.download.list

import ui.base.MvpView
import app.storage.db.DownloadRecord

/**
 * These are position-based change notifications.
 */
interface TaskCallback : MvpView {
    fun onItemChanged(i: Int)
    fun onItemMoved(from: Int, to: Int)
    fun onListChanged(where: Int, oldList: List<DownloadRecord>, newList: List<DownloadRecord>)
}
