/*
 * Links a model and a weakly held view for the MVP screens. getView returns null once the
 * reference is cleared or collected.
 */
package ui.base

import java.lang.ref.WeakReference

abstract class BasePresenter<out M : MvpModel?, out V : MvpView?> {
    var viewRef: WeakReference<@UnsafeVariance V>? = null
    var model: @UnsafeVariance M? = null

    fun getView(): V? {
        return viewRef?.get()
    }

    open fun onViewAttached() {
    }

    abstract fun release()

    open fun onViewResumed() {
    }
}
