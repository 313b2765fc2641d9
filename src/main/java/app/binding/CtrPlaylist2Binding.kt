/*
 * Keeps the side playlist's root FrameLayout and its two inner frames, overlay and container, as
 * read-only properties. getRoot returns that root with its FrameLayout type.
 */
package app.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Binding for R.layout.view_ctr_playlist2: the side playlist; overlay is layout_content, container rv_container. */
class CtrPlaylist2Binding(val rootView: FrameLayout, val overlay: FrameLayout, val container: FrameLayout) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
