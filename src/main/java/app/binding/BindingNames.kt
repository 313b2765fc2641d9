/*
 * These aliases create no new classes: each name is the very same type as its target. need is the
 * lookup the Kotlin bindings use.
 */
package app.binding

import android.view.View
import androidx.viewbinding.ViewBindings

// Layouts whose views match those of another layout share its binding under their own name.
typealias VideoItemBinding = VideoItemHomeBinding
/**
 * So ShareFileItemBinding, VideoItemBinding and VideoItemHomeBinding are interchangeable.
 */
typealias ShareFileItemBinding = VideoItemHomeBinding
typealias AdContainerBinding = FrameOnlyBinding
typealias NavMenuItemBinding = FrameImageTextBinding

/** The child with this id, or the NullPointerException the bindings here throw for a missing view. */
internal fun <T : View> View.need(id: Int): T = ViewBindings.findChildViewById(this, id)
    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
