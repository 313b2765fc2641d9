package app.share.feed

import app.files.FileEntry
import app.files.User
import ui.base.MvpView

/**
 * Video list view callbacks. LinkLandingPresenter calls showLoading as page 1 starts loading (the
 * view shows its loading dialog) and hideLoading when it arrives (the view dismisses it).
 */
interface VideoListCallbacks : MvpView {
    fun onItemsLoaded(items: List<FileEntry>)
    fun onListsChanged(files: List<FileEntry>, recentVideos: List<FileEntry>)
    fun onUserLoaded(user: User)

    fun hideLoading()
    fun onEmpty()
    fun showLoading()
}
