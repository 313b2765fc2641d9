package app.share.feed

import app.files.FileEntry
import app.files.User
import ui.base.MvpView

/**
 * Video list view callbacks. LinkLandingPresenter calls onError as page 1 starts loading (the view
 * shows its loading dialog) and onLoading when it arrives (the view dismisses it).
 */
interface VideoListCallbacks : MvpView {
    fun onItemsLoaded(items: List<FileEntry>)
    fun onListsChanged(oldLists: List<FileEntry>, newLists: List<FileEntry>)
    fun onItemSelected(user: User)

    fun onLoading()
    fun onEmpty()
    fun onError()
}
