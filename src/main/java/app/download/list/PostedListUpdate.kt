/*
 * Posted to the main handler to deliver one load result to the presenter's view, counts first,
 * then both lists for the given tab; with no view it does nothing.
 */
package app.download.list

import app.storage.db.DownloadRecord

class PostedListUpdate(val presenter: DownloadListPresenter, private val ingData: List<DownloadRecord>,
        private val edData: List<DownloadRecord>, private val tab: Int) : Runnable {
    override fun run() {
        presenter.getView()?.updateCounts(ingData.size, edData.size)
        presenter.getView()?.showData(tab, ingData, edData)
    }
}
