package app.share.feed

import app.files.FileEntry
import ui.base.MvpView

/**
 * Channel view callbacks. FolderPresenter calls showLoading as page 1 starts loading (the view shows
 * its loading dialog) and hideLoading when it arrives (the view dismisses it); page 1 comes through
 * onVideosLoaded, which replaces the list, and later pages through onVideosAppended, which appends.
 */
interface ChannelCallbacks : MvpView {
    fun onVideosLoaded(videos: List<FileEntry>)
    fun onVideosAppended(videos: List<FileEntry>)

    fun onEmpty()
    fun showLoading()
    fun hideLoading()
}
