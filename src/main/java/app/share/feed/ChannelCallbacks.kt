package app.share.feed

import app.files.FileEntry
import ui.base.BaseModel

/**
 * Channel view callbacks: loaded and appended videos, plus empty, error and loading states.
 */
interface ChannelCallbacks : BaseModel {
    fun onVideosLoaded(videos: List<FileEntry>)
    fun onVideosAppended(videos: List<FileEntry>)

    fun onEmpty()
    fun onError()
    fun onLoading()
}
