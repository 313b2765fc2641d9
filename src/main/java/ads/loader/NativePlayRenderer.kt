/*
 * Supplies the player's native ad layout, inflates it and attaches it; the lifecycle hooks do
 * nothing. The companion holds a function that returns a constant.
 */
package ads.loader

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.nativead.NativeAdRenderer
import com.google.android.gms.ads.nativead.NativeAdView
import iplayer.video.mdisk.terabox.com.R

/** Renders the pause ad in the player: the ad fills the player's ad frame, with a media container. */
class NativePlayRenderer : NativeAdRenderer {
    override val layoutId: Int = R.layout.view_ad_play_native
    override val viewType: Int = R.id.ad_media

    /**
     * The NativeAdView serves as parent only for layout params; with attachToRoot false, adding
     * the view is left to the caller.
     */
    override fun createView(context: Context, layoutInflater: NativeAdView?): View =
        LayoutInflater.from(context).inflate(layoutId, layoutInflater, false)

    override fun attachTo(nativeContainer: FrameLayout?, adView: ViewGroup) {
        // Adds the container into adView, filling its width and sized to its content in height.
        adView.addView(nativeContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun refresh() {}
    override fun pause() {}
    override fun resume() {}
    override fun destroy() {}

    companion object {
        /** Yields the AES key the app-events body is encrypted with. */
        @JvmField
        val DEFAULT = io.reactivex.rxjava3.functions.Function<String, String> { "iplayerEventsKey" }
    }
}
