/*
 * Shows a centered dialog holding a Lottie animation, which closes itself through
 * CleanAnimEndListener when the animation ends or is cancelled, then runs onFinish.
 */
package app.dialogs

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import app.binding.ViewBrowserCleanAnimBinding
import ui.base.CommonDialog

class CleanAnimDialog(activity: Activity) : CommonDialog(activity) {
    /**
     * Inflated on first access, which happens in onCreate, not at construction.
     */
    private val binding: ViewBrowserCleanAnimBinding by lazy { CleanAnimBindingProvider(this).invoke() }
    var onFinish: Function0<Unit>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupContent(Gravity.CENTER, binding.rootFrame)
        binding.animationView.apply {
            // Listens on the Lottie drawable's animator so the dialog closes when the animation stops
            addAnimatorListener(CleanAnimEndListener(this@CleanAnimDialog))
        }
    }
}
