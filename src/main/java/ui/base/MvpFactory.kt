package ui.base

/**
 * Any factory may return null. The hosts skip presenter wiring when createPresenter returns null.
 */
interface MvpFactory {
    fun createView(): BaseModel?
    fun createPresenter(): BasePresenter<BaseTaskCallback?, BaseModel?>?
    fun createModel(): BaseTaskCallback?
}
