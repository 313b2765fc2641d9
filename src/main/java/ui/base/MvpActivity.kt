/*
 * A base Activity for MVP screens. onCreate makes the status bar transparent and lays content
 * under it. It then builds the presenter, model and view from the MvpFactory methods, calls
 * initData and initViews, and finally tells the presenter the view is attached. Deferred tasks
 * posted on a shared main-looper handler are dropped in onDestroy, which also clears the
 * presenter's view reference and releases it. Subclasses that return true from isSetupSkipped
 * bypass all of this setup.
 */
package ui.base

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.dialogs.LoadingDialog
import app.util3.StatusBarUtils
import display.Dimens
import java.lang.ref.WeakReference

abstract class MvpActivity :
    AppCompatActivity(), MvpFactory {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    private val mainHandler = lazy {
        android.os.Handler(android.os.Looper.getMainLooper())
    }

    var presenter: BasePresenter<MvpModel?, MvpView?>? = null

    open val isSetupSkipped:Boolean
        get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning early also skips presenter creation, initData, initViews and the deferred
        // task.
        if (isSetupSkipped) {
            return
        }
        // Failures while styling the window are swallowed so setup continues.
        try {
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } catch (e: Exception) {
        }
        // The model and view are attached before initData and initViews, so both can use the
        // presenter.
        presenter = createPresenter()
        presenter?.let {
            it.model = createModel()
            it.viewRef = WeakReference(createView())
        }
        initData()
        initViews()
        presenter?.onViewAttached()
        // Runs only when Dimens.activityDelayFlag is 0, after a 500 ms delay. onDestroy cancels it
        // if it has not yet run.
        if (Dimens.activityDelayFlag == 0) {
            getMainHandler().postDelayed(androidx.core.widget.DeferredTaskRunnable(this, 10), 500)
        }
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        // Applies only to the View overload of setContentView, and only when
        // Dimens.contentDelayFlag is 0.
        if (Dimens.contentDelayFlag == 0) {
            view?.let {
                getMainHandler().postDelayed(com.applovin.exoplayer2.ui.ViewTaskRunnable(it, 9), 500)
            }
        }
    }

    fun runExtraSetup() {
        try {
            StatusBarUtils.setDarkStatusBar(this)
        } catch (e: Exception) {
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        presenter?.let {
            it.viewRef?.clear()
            it.viewRef = null
            it.release()
        }
        // Clears every pending task posted here, including the deferred ones from onCreate and
        // setContentView.
        getMainHandler().removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
    }

    override fun onResume() {
        super.onResume()
        presenter?.onViewResumed()
    }

    override fun onStop() {
        super.onStop()
    }

    var loadingDialog: LoadingDialog? = null
    /**
     * Reuses one dialog instance, creating it on the first call.
     */
    fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this).apply {
                show()
            }
        } else {
            loadingDialog?.show()
        }
    }

    abstract fun initViews()
    abstract fun initData()

    /**
     * This and mainHandler() return the same lazily created handler.
     */
    fun getMainHandler(): Handler {
        return mainHandler.value
    }

    fun mainHandler(): Handler = mainHandler.value
}
