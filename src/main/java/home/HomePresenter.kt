/*
 * Declares the operations a home tab presenter implements, with DataSource as its model and
 * DataListener as its view.
 */
package home

import app.util3.VideoInfo
import ui.base.BasePresenter

/**
 * The home tab's presenter: loads a tab's videos or buckets and drops a removed video from them.
 */
abstract class HomePresenter : BasePresenter<DataSource, DataListener>() {
    abstract fun removeVideo(info: VideoInfo)
    abstract fun loadTab(tab: Int)
}
