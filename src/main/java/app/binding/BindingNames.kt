package app.binding

import android.view.View
import androidx.viewbinding.ViewBindings

// Names the callers use for bindings that stand here under another name.
typealias ListBinding = ViewSnifferDownloadItemBinding
typealias FrameImageRotationBinding = ItemSnifferDownloadOpsBinding
typealias BrowserContentBinding = PlayerItemBinding
typealias VideoListBinding = ViewDownloadEdBinding
typealias VideoItemBinding = VideoItemHomeBinding
typealias ShareFileItemBinding = VideoItemHomeBinding
typealias AdContainerBinding = FrameOnlyBinding
typealias NavMenuItemBinding = FrameImageTextBinding
typealias ItemMaintopMenuBinding = ConstraintImageBinding
typealias PlaylistBindingDown = CtrPlaylistBinding
typealias PlaylistBindingSide = CtrPlaylist2Binding
typealias PrivacySpaceSetSecurityBinding = PrivacySetSecurityBinding

/** The child with this id, or the NullPointerException the bindings here throw for a missing view. */
internal fun <T : View> View.need(id: Int): T = ViewBindings.findChildViewById(this, id)
    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
