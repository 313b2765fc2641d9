/*
 * When an ad finishes loading, runs the base handling, logs if AppConfig.debug is set, then asks
 * the holder's current ad row, if any, to show a cached ad.
 */
package app.share.feed

import android.util.Log
import ads.callback.AdLoadCallback
import ads.loader.AppConfig
import ads.model.AdUnit
import app.nativead.NativeAdProvider

class AdLoadListener(
    val holder: AdHolder
) : AdLoadCallback() {
    
    override fun onAdLoaded(provider: NativeAdProvider, info: AdUnit) {
        super.onAdLoaded(provider, info)
        if (AppConfig.debug) {
            Log.i("network_disk", "adapter load ad succes")
        }
        holder.viewHolder?.bindNativeAd()
    }
}
