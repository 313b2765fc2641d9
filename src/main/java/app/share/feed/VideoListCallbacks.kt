package app.share.feed

import app.files.FileEntry
import app.files.User
import ui.base.BaseModel

/**
 * Video list view callbacks: items, list changes, user selection and load states.
 */
interface VideoListCallbacks : BaseModel {
    fun onItemsLoaded(items: List<FileEntry>)
    fun onListsChanged(oldLists: List<FileEntry>, newLists: List<FileEntry>)
    fun onItemSelected(user: User)

    fun onLoading()
    fun onEmpty()
    fun onError()
}
