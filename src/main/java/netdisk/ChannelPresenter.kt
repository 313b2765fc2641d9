/*
 * Base for the channel screen's presenter. It exposes the attached view and model, and release
 * resets it.
 */
package netdisk

import ui.base.BasePresenter

abstract class ChannelPresenter : BasePresenter<FileRepository, ChannelView>() {
    /**
     * The JVM name keeps this getter from clashing with the inherited getView().
     */
    @get:JvmName("view") val view: ChannelView? get() = getView()
    val repository: FileRepository? get() = model

    abstract fun reset()
    abstract fun load(uid: String, keyword: String)
    abstract fun loadPage(page: Int, uid: String, keyword: String)

    override fun release() = reset()
}
