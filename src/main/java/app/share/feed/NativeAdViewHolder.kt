/*
 * Shows a cached native ad inside a list row, tagging it with the channel and page names. If
 * nothing is cached, it asks AdManager for a new ad, and AdLoadListener calls bindNativeAd again
 * once a load completes.
 */
package app.share.feed

import ads.loader.AdCache
import ads.loader.AdInfo
import ads.loader.AdManager
import ads.loader.AppConfig
import ads.loader.NativeAdListener
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import app.binding.AdContainerBinding
import app.nativead.NativeAdLoader

class NativeAdViewHolder(
    val binding: AdContainerBinding
) : RecyclerView.ViewHolder(binding.element) {
    var adHolder: AdHolder? = null
    var channelName = ""
    var pageName = ""

    fun bindNativeAd(): Boolean {
        val container = binding.element
        // Cleared first so a recycled row never keeps a previous ad.
        container.removeAllViews()
        var displayed = false
        val info = AdInfo("")
        info.adUnitId = "channelpage"
        info.adType = channelName
        info.adLevel = pageName
        val context = itemView.context
        val cached = AdCache.find("nativeList")
        if (cached == null) {
            if (AppConfig.debug) {
                Log.i("network_disk", "展示native 广告失败 没有缓存好的广告")
            }
        } else {
            // The cached entry must hold a NativeAdLoader, otherwise this cast throws.
            val loader = cached.cache as NativeAdLoader
            val loaderListener = loader.callback
            if (loaderListener is NativeAdListener) {
                loaderListener.adInfo = info
            }
            loader.show(context, container)
            AdCache.onShown("nativeList", loader)
            displayed = true
        }
        // A new request is made only when nothing was shown; the return value tells the caller
        // whether an ad is now in the container.
        if (!displayed) {
            AdManager.dispatchAdRequest("nativeList", "")
        }
        return displayed
    }
}
