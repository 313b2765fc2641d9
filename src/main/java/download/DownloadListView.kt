/*
 * Lets callers push tab counts, the selected tab and both lists to whatever view implements it.
 */
package download

/** The download page's view: tab counts, selected tab and the two lists. */
interface DownloadListView {
    fun updateCounts(downloading: Int, downloaded: Int)
    fun selectTab(tab: Int)
    fun showData(tab: Int, downloading: List<*>, downloaded: List<*>)
}
