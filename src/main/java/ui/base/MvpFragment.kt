/*
 * A base Fragment for MVP screens. It creates and wires the presenter in onAdded attach and
 * releases it on detach. onCreateView builds the root view only once and caches it, so loadData,
 * setupViews and onViewAttached run a single time even if the view is requested again. The host
 * Activity falls back to the tracker's current activity when the fragment is detached.
 */
package ui.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.ActivityLifecycleTracker
import java.lang.ref.WeakReference

abstract class MvpFragment :
    BaseFragment(), MvpFactory {
    var presenter: BasePresenter<MvpModel?, MvpView?>? = null

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // A fresh presenter is created on every attach, matching the release in onDetach.
        presenter = createPresenter()
        presenter?.let {
            it.model = createModel()
            it.viewRef = WeakReference(createView())
        }
    }

    var rootView:View?=null

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var internalView = rootView
        // A later call, for example after returning from the back stack, reuses the cached view
        // without reloading.
        if(internalView!=null){
            return internalView
        }
        internalView = createView(inflater)
        loadData()
        setupViews()
        presenter?.onViewAttached()
        // Set only after setup finishes; it is never reset in the shown code.
        viewCreated = true
        rootView = internalView
        return internalView
    }

    var viewCreated = false

    final override fun onDetach() {
        super.onDetach()
        presenter?.let {
            it.viewRef?.clear()
            it.viewRef = null
            it.release()
        }
    }

    override fun onResume() {
        super.onResume()
        presenter?.onViewResumed()
    }

    override fun onStop() {
        super.onStop()
    }

    abstract fun createView(inflater: LayoutInflater): View
    open fun setupViews() {}
    open fun loadData() {}

    @get:JvmName("hostActivityValue")
    val hostActivity: Activity get() = getHostActivity()

    fun getHostActivity(): Activity {
        // Throws if the fragment has no activity and the tracker has none either.
        return activity ?: ActivityLifecycleTracker.currentActivity?.get()!!
    }
}
