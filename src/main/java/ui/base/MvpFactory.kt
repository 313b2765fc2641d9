package ui.base

/**
 * Any factory may return null. The hosts skip presenter wiring when createPresenter returns null.
 */
interface MvpFactory<M : BaseTaskCallback, V : BaseModel, P : BasePresenter<M, V>> {
    fun createView(): V?
    fun createPresenter(): P?
    fun createModel(): M?
}
