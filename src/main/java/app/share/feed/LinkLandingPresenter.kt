package app.share.feed

import app.util3.AnalyticsLogger

class LinkLandingPresenter(
    val linkId: String,
    val pageSize: Int,
) : BaseHeaderAdapter() {

    var currentPage = -1
    /**
     * Loads page 1. A null result logs "landpage_fail" and shows the empty state.
     */
    override fun onViewAttached() {
        view?.showLoading()
        model?.loadLinkInfo(linkId, 1, pageSize) { callback ->
            view?.hideLoading()
            if (callback != null) {
                callback.user?.let { view?.onItemSelected(it) }
                view?.onListsChanged(callback.files, callback.recentVideos)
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

    /**
     * A request for the page already in flight is ignored. currentPage returns to -1 after any
     * response, failures included, so the same page can be asked for again.
     */
    override fun setHeaderState(currentPage: Int) {
        if ((this.currentPage == currentPage)) return
        this.currentPage = currentPage
        model?.loadLinkInfo(linkId, currentPage, pageSize) { callback ->
            if (callback != null) {
                view?.onItemsLoaded(callback.files)
            }
            this.currentPage = -1
        }
    }
}
