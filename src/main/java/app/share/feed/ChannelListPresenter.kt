package app.share.feed

import app.files.FileEntry
import ui.base.BasePresenter

/**
 * Presenter for a folder's file list: page 1 of a folder, or a later page.
 */
abstract class ChannelListPresenter : BasePresenter<FileLinkSource, ChannelCallbacks>() {
    @get:JvmName("view") val view: ChannelCallbacks? get() = getView()
    abstract fun loadFolder(folder: FileEntry)
    abstract fun loadFolderPage(page: Int, folder: FileEntry)
}
