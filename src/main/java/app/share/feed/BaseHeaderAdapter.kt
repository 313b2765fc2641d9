package app.share.feed

import ui.base.BasePresenter

/**
 * Presenter using VideoListCallbacks; header state is a plain Int.
 */
abstract class BaseHeaderAdapter : BasePresenter<FileLinkSource, VideoListCallbacks>() {
    @get:JvmName("view") val view: VideoListCallbacks? get() = getView()
    abstract fun setHeaderState(state: Int)
}
