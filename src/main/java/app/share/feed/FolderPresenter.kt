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

    /**
     * A null id is sent as "". Both a null result and an empty file list show the empty state.
     */
    override fun bindItem(user: FileEntry) {
        view?.showLoading()
        model?.loadFolderFiles(
            channelId,
            user.id ?: "",
            1,
            pageSize,
            object : (FileLinkInfo?) -> Unit {
                override fun invoke(param1: FileLinkInfo?) {
                    view?.apply {
                        hideLoading()
                        if (param1 == null) onEmpty()
                        else {
                            if (param1.files.isEmpty()) onEmpty()
                            else onVideosLoaded(param1.files)
                        }
                    }
                }
            }
        )
    }

    /**
     * The position is used as the page number. A repeat request for the page currently loading is
     * dropped.
     */
    override fun updateItem(position: Int, user: FileEntry) {
        currentPage.let {
            if (it == position) return
        }
        currentPage = position
        model?.loadFolderFiles(
            channelId,
            user.id ?: "",
            position,
            pageSize,
            FolderPageCallback(this)
        )
    }
}
