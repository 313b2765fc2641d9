/*
 * An MvpActivity without a presenter, view or model, so presenter calls are no-ops.
 */
package ui.base

abstract class SimpleMvpActivity : MvpActivity() {
    final override fun createPresenter(): BasePresenter<MvpModel?, MvpView?>? {
        return null
    }
    final override fun createView(): MvpView? {
        return null
    }
    final override fun createModel(): MvpModel? {
        return null
    }
}
