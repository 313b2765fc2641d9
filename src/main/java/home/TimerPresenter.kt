package home

import app.util3.VideoInfo
import ui.base.BasePresenter

/**
 * Concrete presenters must handle VideoInfo events and seek to an index.
 */
abstract class TimerPresenter : BasePresenter<DataSource, DataListener>() {
    abstract fun handleEvent(event: VideoInfo)
    abstract fun seekTo(index: Int)
}
