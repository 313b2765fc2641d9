/*
 * Builds CleanAnimDialog's view binding by inflating its layout with the dialog's context and no
 * parent, then pairing the FrameLayout root with the Lottie child. The dialog invokes it lazily.
 */
package app.dialogs

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import app.binding.ViewBrowserCleanAnimBinding
import com.airbnb.lottie.LottieAnimationView
import iplayer.video.mdisk.terabox.com.R

class CleanAnimBindingProvider(private val dialog: CleanAnimDialog) : Function0<ViewBrowserCleanAnimBinding> {
    override fun invoke(): ViewBrowserCleanAnimBinding {
        val view = LayoutInflater.from(dialog.context).inflate(R.layout.view_browser_clean_anim, null, false)
        // Fails fast with the resource name if the layout lacks lottie_view, so the binding never
        // holds a null animation view.
        val lottieView = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottie_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.lottie_view))
        return ViewBrowserCleanAnimBinding(
            view as FrameLayout,
            lottieView
        )
    }
}
