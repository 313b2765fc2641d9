/*
 * Holds a LinearLayout root and six TextViews as read-only constructor properties. tv1 to tv6 are
 * separate properties, so per-index handling must map each number to its property.
 */
package app.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Binding for R.layout.view_adjust_speed: six speed labels, tv_1 to tv_6. */
class SpeedPanelBinding(
    val rootView: LinearLayout, val tv1: TextView, val tv2: TextView, val tv3: TextView,
    val tv4: TextView, val tv5: TextView, val tv6: TextView
) : ViewBinding {
    /**
     * Returns the LinearLayout type itself.
     */
    override fun getRoot(): LinearLayout = rootView
}
