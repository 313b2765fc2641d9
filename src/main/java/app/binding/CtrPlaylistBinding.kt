/*
 * Keeps the bottom playlist sheet's root FrameLayout and its one inner container frame as
 * read-only properties. getRoot returns that root typed as FrameLayout.
 */
package app.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Binding for R.layout.view_ctr_playlist: the bottom playlist sheet; container is rv_container. */
class CtrPlaylistBinding(val rootView: FrameLayout, val container: FrameLayout) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
