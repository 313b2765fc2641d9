/*
 * Appends a loaded folder page to the view, then resets currentPage so later page requests can go
 * through.
 */
package app.share.feed

import app.files.FileLinkInfo

class FolderPageCallback(
    private val presenter: FolderPresenter
) : (FileLinkInfo?) -> Unit {

    override fun invoke(info: FileLinkInfo?) {
        info?.let {
            presenter.view?.onVideosAppended(it.files)
        }

        presenter.currentPage = -1
    }
}
