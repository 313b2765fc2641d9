package ui.base

/**
 * Every factory returns null, so no presenter exists and only initData and initViews run.
 */
abstract class SimpleMvpActivity : MvpActivity() {
    final override fun createPresenter(): BasePresenter<BaseTaskCallback?, BaseModel?>? {
        return null
    }
    final override fun createView(): BaseModel? {
        return null
    }
    final override fun createModel(): BaseTaskCallback? {
        return null
    }
}
