/*
 * Supplies a native ad layout through the NativeAdRenderer contract: createView inflates the
 * list-style layout, and attachTo adds a view to a container at a fixed 343dp width, centred
 * horizontally. The pause, resume, refresh and destroy callbacks do nothing.
 */
package app.ads

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.nativead.NativeAdRenderer
import app.util3.dpToPx
import com.google.android.gms.ads.nativead.NativeAdView
import iplayer.video.mdisk.terabox.com.R

class NativeAdViewProvider : NativeAdRenderer {
    override val layoutId: Int = R.layout.view_ad_list_native
    override val viewType: Int = 0

    override fun createView(ctx: Context, parent: NativeAdView?): View {
        // Passing false keeps the inflated view out of parent; parent is used only to build layout
        // params for the root.
        return LayoutInflater.from(ctx).inflate(layoutId, parent, false)
    }

    override fun attachTo(view: FrameLayout?, container: ViewGroup) {
        // The width is converted from dp, so on a density-2 screen it is 686 px, while the height
        // follows the content.
        val layoutParams = FrameLayout.LayoutParams(343.dpToPx(), ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        container.addView(view, layoutParams)
    }

    override fun pause() {
    }

    override fun resume() {
    }

    override fun refresh() {
    }

    override fun destroy() {
    }
}
