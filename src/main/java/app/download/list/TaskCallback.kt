package app.download.list

import ui.base.MvpView
import app.storage.db.DownloadRecord

/**
 * The download page's view: tab counts, selected tab and the two record lists.
 */
interface TaskCallback : MvpView {
    fun selectTab(tab: Int)
    fun updateCounts(downloading: Int, downloaded: Int)
    fun showData(tab: Int, downloading: List<DownloadRecord>, downloaded: List<DownloadRecord>)
}
