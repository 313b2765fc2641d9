/*
 * Inflates the side speed-panel layout and binds its content LinearLayout and six TextViews; it
 * serves as the lazy initializer of AdjustSpeedController.speedPanel2Binding. Each lookup runs
 * only if the previous one succeeded, and id is advanced before each one. The chain therefore
 * stops at the first absent view, and that view's resource name goes into the thrown
 * NullPointerException.
 */
package app.clicklisteners

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.SpeedPanel2Binding
import iplayer.video.mdisk.terabox.com.R

class SpeedPanel2Factory(
    val owner: AdjustSpeedController
) : Function0<SpeedPanel2Binding> {
    override fun invoke(): SpeedPanel2Binding {
        // Inflated without a parent, so the root has no layout params until AdjustSpeedController
        // adds it with its own.
        val view: View = owner.activity.layoutInflater.inflate(R.layout.view_adjust_speed2, null, false)
        // id of the view looked up last, reported when it is missing
        var id = R.id.layout_content
        val layoutContent = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_content)
        if (layoutContent != null) {
            id = R.id.tv_1
            val tv1 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_1)
            if (tv1 != null) {
                id = R.id.tv_2
                val tv2 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_2)
                if (tv2 != null) {
                    id = R.id.tv_3
                    val tv3 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_3)
                    if (tv3 != null) {
                        id = R.id.tv_4
                        val tv4 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_4)
                        if (tv4 != null) {
                            id = R.id.tv_5
                            val tv5 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_5)
                            if (tv5 != null) {
                                id = R.id.tv_6
                                val tv6 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_6)
                                if (tv6 != null) {
                                    // The cast assumes the layout root is a FrameLayout; any other
                                    // root type throws ClassCastException.
                                    return SpeedPanel2Binding(
                                        view as FrameLayout, layoutContent, tv1, tv2, tv3, tv4, tv5, tv6
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
