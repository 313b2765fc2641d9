/*
 * Loads the files of one folder for a channel. loadFolder fetches page 1 with loading and empty
 * states, while loadFolderPage fetches later pages and ignores a repeat request for the page in
 * flight. currentPage holds the page being fetched, or -1 when none is pending, and
 * FolderPageCallback resets it on both success and failure.
 */
package app.share.feed

import app.files.FileEntry
import app.files.FileLinkInfo

class FolderPresenter(
    val channelId: String,
    val pageSize: Int,
) : ChannelListPresenter() {

    var currentPage = -1
    override fun release() {
    }

    override fun loadFolder(folder: FileEntry) {
        view?.showLoading()
        // A null folder id is sent as an empty string, and a null result and an empty file list
        // both lead to onEmpty.
        model?.loadFolderFiles(
            channelId,
            folder.id ?: "",
            1,
            pageSize,
            object : (FileLinkInfo?) -> Unit {
                override fun invoke(info: FileLinkInfo?) {
                    view?.apply {
                        hideLoading()
                        if (info == null) onEmpty()
                        else {
                            if (info.files.isEmpty()) onEmpty()
                            else onVideosLoaded(info.files)
                        }
                    }
                }
            }
        )
    }

    /**
     * A repeat request for the page currently loading is dropped.
     */
    override fun loadFolderPage(page: Int, folder: FileEntry) {
        currentPage.let {
            if (it == page) return
        }
        currentPage = page
        model?.loadFolderFiles(
            channelId,
            folder.id ?: "",
            page,
            pageSize,
            FolderPageCallback(this)
        )
    }
}
