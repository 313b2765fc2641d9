/*
 * Drives a shared-link landing page. On attach it loads page 1 and shows the sharer's user and the
 * file and recent-video lists, or logs landpage_fail and shows the empty state on failure.
 * loadPage fetches later pages, ignores a repeat of the page in flight, and resets currentPage to
 * -1 once any result arrives.
 */
package app.share.feed

import app.util3.AnalyticsLogger

class LinkLandingPresenter(
    val linkId: String,
    val pageSize: Int,
) : LinkListPresenter() {

    var currentPage = -1
    override fun onViewAttached() {
        view?.showLoading()
        model?.loadLinkInfo(linkId, 1, pageSize) { info ->
            view?.hideLoading()
            if (info != null) {
                info.user?.let { view?.onUserLoaded(it) }
                view?.onListsChanged(info.files, info.recentVideos)
            } else {
                AnalyticsLogger.logEvent("landpage_fail", null)
                view?.onEmpty()
            }
        }
    }

    override fun onViewResumed() {
    }

    override fun release() {
    }

    override fun loadPage(currentPage: Int) {
        if ((this.currentPage == currentPage)) return
        this.currentPage = currentPage
        model?.loadLinkInfo(linkId, currentPage, pageSize) { info ->
            if (info != null) {
                view?.onItemsLoaded(info.files)
            }
            this.currentPage = -1
        }
    }
}
