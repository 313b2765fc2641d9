package app.share.feed

import ui.base.BasePresenter

/**
 * Presenter using VideoListCallbacks; header state is a plain Int.
 */
abstract class BaseHeaderAdapter : BasePresenter<AdRequestListener, VideoListCallbacks>() {
    abstract fun setHeaderState(state: Int)
}
