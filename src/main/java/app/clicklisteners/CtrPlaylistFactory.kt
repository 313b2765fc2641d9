/*
 * Inflates the first playlist layout each time it is invoked and wraps its root and rv_container
 * in a new CtrPlaylistBinding. Nothing is cached, so every call builds fresh views.
 */
package app.clicklisteners

import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import app.binding.CtrPlaylistBinding
import iplayer.video.mdisk.terabox.com.R

/**
 * Returns Any through Function0, so the caller casts the result to CtrPlaylistBinding.
 */
class CtrPlaylistFactory(val owner: PlaylistPanel) : kotlin.jvm.functions.Function0<Any> {
    
    override fun invoke(): Any {
        val inflater = owner.activity.getLayoutInflater()
        // Inflated without a parent, so the root's layout params are not resolved against a
        // container.
        val view = inflater.inflate(R.layout.view_ctr_playlist, null, false)
        // Fails fast, naming the missing view in the message.
        val rvContainer: FrameLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.rv_container)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.rv_container)
            )
        // The cast requires the layout root to be a FrameLayout.
        return CtrPlaylistBinding(view as FrameLayout, rvContainer)
    }
}
