/*
 * Shows a cached native ad in a bound frame. show makes the frame visible, takes the "nativePlay"
 * entry from AdCache, hands an AdInfo to that entry's listener and draws the ad into the frame.
 * With no cached entry, it asks AdManager to load one and hides the frame again. hide empties the
 * frame and hides it.
 */
package app.ads2

import android.app.Activity
import android.util.Log
import android.view.View
import ads.loader.AdCache
import ads.loader.AdInfo
import ads.loader.AdManager
import ads.loader.AppConfig
import ads.loader.NativeAdListener
import app.binding.FrameImageFrameBinding
import app.nativead.NativeAdLoader

class NativeAdController(
    val binding: FrameImageFrameBinding
) {
    var shown: Boolean = false

    fun show(activity: Activity, adId: String, adType: String): Boolean {
        binding.root.visibility = View.VISIBLE
        val container = binding.frame
        var shown = false

        // Describes this showing to the loader's listener; the unit id is fixed, while the type
        // and level come from the caller.
        val info = AdInfo("").apply {
            this.adUnitId = "pause"
            this.adType = adType
            this.adLevel = adId
        }

        val cached = AdCache.find("nativePlay")
        if (cached != null) {
            // The cast requires every "nativePlay" cache entry to hold a NativeAdLoader; any other
            // type throws ClassCastException here.
            val loader = cached.cache as NativeAdLoader
            val callback = loader.callback
            if (callback is NativeAdListener) {
                callback.adInfo = info
            }
            loader.show(activity, container)
            AdCache.onShown("nativePlay", loader)
            shown = true
        } else {
            if (AppConfig.debug) {
                Log.i("network_disk", "展示native 广告失败 没有缓存好的广告")
            }
        }

        if (!shown) {
            AdManager.dispatchAdRequest("nativePlay", "")
        }

        if (!shown) {
            binding.root.visibility = View.GONE
        }

        return shown
    }

    fun hide() {
        this.shown = false
        binding.frame.removeAllViews()
        binding.root.visibility = View.GONE
    }
}
