/*
 * Inflates the bottom speed-panel layout and binds its six TextViews; it serves as the lazy
 * initializer of AdjustSpeedController.speedPanelBinding. Lookups are nested, so the first missing
 * view ends the chain and its resource name goes into the thrown NullPointerException.
 */
package app.clicklisteners

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.SpeedPanelBinding
import iplayer.video.mdisk.terabox.com.R

class SpeedPanelFactory(
    val owner: AdjustSpeedController
) : Function0<SpeedPanelBinding> {
    override fun invoke(): SpeedPanelBinding {
        // Inflated with no parent; AdjustSpeedController supplies bottom-gravity MATCH_PARENT by
        // WRAP_CONTENT params when adding it.
        val view: View = owner.activity.layoutInflater.inflate(R.layout.view_adjust_speed, null, false)
        // id of the view looked up last, reported when it is missing
        var id = R.id.tv_1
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
                                // Unlike the side panel, the root must be a LinearLayout and there
                                // is no separate content view.
                                return SpeedPanelBinding(view as LinearLayout, tv1, tv2, tv3, tv4, tv5, tv6)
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
