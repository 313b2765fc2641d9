package app.share.feed

import app.files.FileEntry
import ui.base.BasePresenter

/**
 * Presenter for the channel list; items passed in may be null.
 */
abstract class ChannelListPresenter : BasePresenter<AdRequestListener, ChannelCallbacks>() {
    abstract fun bindItem(item: FileEntry?)
    abstract fun updateItem(position: Int, item: FileEntry?)
}
