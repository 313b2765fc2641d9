/*
 * Builds the binding for the second playlist layout on demand. Each invoke inflates
 * view_ctr_playlist2 with the owner's activity inflater and looks up its two FrameLayouts. It
 * returns a new CtrPlaylist2Binding, or throws NullPointerException when either view is missing.
 */
package app.clicklisteners

import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import app.binding.CtrPlaylist2Binding
import iplayer.video.mdisk.terabox.com.R

/**
 * Typed as a Function0 returning Any, so callers must cast the result to CtrPlaylist2Binding.
 */
class CtrPlaylist2Factory(val owner: PlaylistPanel) : kotlin.jvm.functions.Function0<Any> {
    
    override fun invoke(): Any {
        val inflater = owner.activity.getLayoutInflater()
        // Inflated without a parent, so the root's layout params are not resolved against a
        // container.
        val view = inflater.inflate(R.layout.view_ctr_playlist2, null, false)
        // missingId is advanced before each lookup, so the exception names the first view not
        // found.
        var missingId = R.id.layout_content
        val layoutContent: FrameLayout? = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_content)
        // Example: if layout_content is found but rv_container is not, missingId already holds
        // rv_container, so the message names that view.
        if (layoutContent != null) {
            missingId = R.id.rv_container
            val rvContainer: FrameLayout? = ViewBindings.findChildViewById<FrameLayout>(view, R.id.rv_container)
            if (rvContainer != null) {
                // The cast requires the layout root to be a FrameLayout.
                return CtrPlaylist2Binding(view as FrameLayout, layoutContent, rvContainer)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
