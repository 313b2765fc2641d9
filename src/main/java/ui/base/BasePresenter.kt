package ui.base

import java.lang.ref.WeakReference

abstract class BasePresenter<M : BaseTaskCallback, V : BaseModel> {
    /**
     * Held weakly so the presenter never keeps the view alive. getView returns null once cleared.
     */
    var viewRef: WeakReference<V>? = null
    var model: M? = null

    fun getView(): V? {
        return viewRef?.get()
    }

    open fun onViewAttached() {
    }

    abstract fun release()

    open fun onViewResumed() {
    }
}
