/*
 * Declares the callbacks a channel presenter makes on its screen: loading toggles, an empty state,
 * the channel's details and file lists.
 */
package netdisk

import app.files.FileEntry
import app.files.User
import ui.base.MvpView

/** The channel file list screen, as FileListPresenter drives it. */
interface ChannelView : MvpView {
    fun showLoading()
    fun hideLoading()
    fun showEmptyState()
    fun showChannelDetail(channel: User)
    fun setItems(data: List<FileEntry>)
    fun addItems(data: List<FileEntry>)
}
