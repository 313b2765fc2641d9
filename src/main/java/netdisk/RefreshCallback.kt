/*
 * Appends a non-keyword page's files to the view, then clears currentPage so later pages can load.
 */
package netdisk

import app.files.FileLinkInfo

class RefreshCallback(
    private val presenter: FileListPresenter
) : (FileLinkInfo?) -> Unit {

    override fun invoke(result: FileLinkInfo?) {
        if (result != null) {
            presenter.view?.addItems(result.files)
        }
        presenter.currentPage = -1
    }
}
