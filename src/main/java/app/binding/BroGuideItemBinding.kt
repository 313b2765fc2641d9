/*
 * Kotlin binding: bind casts the root and finds both children through need.
 */
package app.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import iplayer.video.mdisk.terabox.com.R

/** Binding for R.layout.item_bro_guide: one guide page. */
class BroGuideItemBinding(val rootView: LinearLayout, val lottieView: LottieAnimationView, val tvContent: TextView) : ViewBinding {
    /**
     * Returns LinearLayout, which narrows ViewBinding's View.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = BroGuideItemBinding(view as LinearLayout, view.need(R.id.lottie_view), view.need(R.id.tv_content))
    }
}
