/*
 * Shows a paged file list for a uid, optionally filtered by a keyword. load fetches page 1 and
 * hands the result to onResult. loadPage fetches later pages and appends them through
 * RefreshCallback when there is no keyword, or LoadMoreCallback when there is one. Each callback
 * resets currentPage to -1, so the same page cannot be requested twice while its request is still
 * running.
 */
package netdisk

import app.files.FileLinkInfo

class FileListPresenter(private val pageSize: Int) : ChannelPresenter() {

    // Page currently being requested, -1 when no page request is running
    var currentPage = -1

    /**
     * A null result, which the repository gives on any error, shows the empty state. Otherwise the
     * user detail is shown if present, then either the items or the empty state when the file list
     * is empty.
     */
    private fun onResult(fileLinkInfo: FileLinkInfo?) {
        view?.hideLoading()

        if (fileLinkInfo == null) {
            view?.showEmptyState()
        } else {
            val user = fileLinkInfo.user

            if (user != null) {
                view?.showChannelDetail(user)
            }

            if (fileLinkInfo.files.isEmpty()) {
                view?.showEmptyState()
            } else {
                view?.setItems(fileLinkInfo.files)
            }
        }
    }

    override fun reset() {
    }

    override fun load(uid: String, keyword: String) {
        view?.showLoading()

        if (keyword.isEmpty()) {
            repository?.fetchFileLinkInfoJson(uid, 1, pageSize) { onResult(it) }
        } else {
            repository?.fetchFileLinkInfo(uid, keyword, 1, pageSize) { onResult(it) }
        }
    }

    override fun loadPage(page: Int, uid: String, keyword: String) {
        // Skip a page that is already being requested
        if (currentPage == page) {
            return
        }

        // The page is recorded before the request starts, so a repeated call for it returns early
        // until a callback resets the marker.
        currentPage = page

        if (keyword.isEmpty()) {
            repository?.fetchFileLinkInfoJson(uid, page, pageSize, RefreshCallback(this))
        } else {
            repository?.fetchFileLinkInfo(uid, keyword, page, pageSize, LoadMoreCallback(this))
        }
    }
}
