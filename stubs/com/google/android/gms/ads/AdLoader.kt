// Stand-in for the Google Mobile Ads SDK (AdMob): native AdLoader and AdListener.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

abstract class AdListener {
    open fun onAdClicked() {}
    open fun onAdClosed() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
    open fun onAdImpression() {}
    open fun onAdLoaded() {}
    open fun onAdOpened() {}
}

class AdLoader private constructor(private val nativeListener: NativeAd.OnNativeAdLoadedListener?, private val adListener: AdListener?) {
    /** Loads one plain native ad; its first rendering counts as the impression. */
    fun loadAd(request: AdRequest) {
        // Every load succeeds on the next main-loop turn, and onAdFailedToLoad never fires, unlike
        // the real SDK on no fill.
        standin.PlainAd.main.post {
            nativeListener?.onNativeAdLoaded(NativeAd(adListener))
            adListener?.onAdLoaded()
        }
    }

    class Builder(context: Context, adUnitId: String) {
        private var nativeListener: NativeAd.OnNativeAdLoadedListener? = null
        private var adListener: AdListener? = null
        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { nativeListener = listener }
        fun withAdListener(listener: AdListener) = apply { adListener = listener }
        fun withNativeAdOptions(options: NativeAdOptions) = this
        fun build() = AdLoader(nativeListener, adListener)
    }
}
