package app.share.feed

import app.files.FileEntry
import ui.base.BasePresenter

/**
 * Presenter for the channel list.
 */
abstract class ChannelListPresenter : BasePresenter<FileLinkSource, ChannelCallbacks>() {
    @get:JvmName("view") val view: ChannelCallbacks? get() = getView()
    abstract fun bindItem(item: FileEntry)
    abstract fun updateItem(position: Int, item: FileEntry)
}
