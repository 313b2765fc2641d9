// Stand-in for the Google Mobile Ads SDK (AdMob): native ad, its options, view and media view.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdapterResponseInfo
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo

interface MediaContent

class NativeAd internal constructor(internal val events: AdListener?) {
    val headline: String? = "Plain ad"
    val body: String? = "A plain native ad"
    val callToAction: String? = "Open"
    val icon: Image? = Image()
    val mediaContent: MediaContent? = object : MediaContent {}
    val responseInfo: ResponseInfo? = ResponseInfo(AdapterResponseInfo("AdMob Network"))
    internal var paidListener: OnPaidEventListener? = null

    fun setOnPaidEventListener(listener: OnPaidEventListener?) { paidListener = listener }

    class Image {
        /**
         * A plain colour, not the ad's own icon image.
         */
        fun getDrawable(): Drawable = ColorDrawable(0xFF4CAF50.toInt())
    }

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }
}

class NativeAdOptions private constructor() {
    class Builder {
        fun build() = NativeAdOptions()
    }
}

class MediaView(context: Context) : FrameLayout(context) {
    var mediaContent: MediaContent? = null
}

class NativeAdView(context: Context) : FrameLayout(context) {
    var headlineView: View? = null
    var bodyView: View? = null
    var iconView: View? = null
    var mediaView: MediaView? = null
    var callToActionView: View? = null
        set(value) { field = value; value?.setOnClickListener { nativeAd?.events?.onAdClicked() } }

    /** Binding the ad counts as its impression and reports a small revenue once. */
    var nativeAd: NativeAd? = null
        set(value) {
            val first = field !== value
            field = value
            // Counts the impression as soon as the ad is bound, while the SDK waits until the ad
            // view is on screen.
            if (first && value != null) {
                value.events?.onAdImpression()
                value.paidListener?.onPaidEvent(AdValue(1, "USD", 500L))
            }
        }
}
