/*
 * Concrete presenters fetch pages from a FileLinkSource.
 */
package app.share.feed

import ui.base.BasePresenter

/**
 * Presenter for a share link's file list, loaded a page at a time.
 */
abstract class LinkListPresenter : BasePresenter<FileLinkSource, VideoListCallbacks>() {
    /**
     * Gives Java callers a view() accessor in place of a getView() that would clash with
     * BasePresenter's.
     */
    @get:JvmName("view") val view: VideoListCallbacks? get() = getView()
    abstract fun loadPage(page: Int)
}
