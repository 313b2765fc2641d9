/*
 * Appends a keyword page's files to the view and always clears currentPage, even when the result
 * is null.
 */
package netdisk

import app.files.FileLinkInfo

class LoadMoreCallback(
    private val presenter: FileListPresenter
) : (FileLinkInfo?) -> Unit {

    override fun invoke(result: FileLinkInfo?) {
        if (result != null) {
            presenter.view?.addItems(result.files)
        }
        presenter.currentPage = -1
    }
}
