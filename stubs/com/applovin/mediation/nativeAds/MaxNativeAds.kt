// Stand-in for the AppLovin MAX SDK public API: native ads (loader, listener, view binder, view).
package com.applovin.mediation.nativeAds

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import standin.PlainAd

abstract class MaxNativeAdListener {
    open fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd?) {}
    open fun onNativeAdLoadFailed(adUnitId: String?, error: MaxError?) {}
    open fun onNativeAdClicked(ad: MaxAd?) {}
}

class MaxNativeAdViewBinder private constructor(val layoutId: Int, val titleId: Int, val bodyId: Int, val iconId: Int, val ctaId: Int) {
    class Builder(private val layoutId: Int) {
        private var title = 0; private var body = 0; private var icon = 0; private var cta = 0
        fun setTitleTextViewId(id: Int) = apply { title = id }
        fun setBodyTextViewId(id: Int) = apply { body = id }
        fun setIconImageViewId(id: Int) = apply { icon = id }
        fun setCallToActionButtonId(id: Int) = apply { cta = id }
        /**
         * The media view ID is ignored, so no media content is bound, unlike the real binder.
         */
        fun setMediaContentViewGroupId(id: Int) = this
        fun build() = MaxNativeAdViewBinder(layoutId, title, body, icon, cta)
    }
}

class MaxNativeAdView(internal val binder: MaxNativeAdViewBinder, context: Context?) : FrameLayout(context!!) {
    init {
        LayoutInflater.from(context).inflate(binder.layoutId, this, true)
    }
}

class MaxNativeAdLoader(private val adUnitId: String, context: Context?) {
    private var listener: MaxNativeAdListener? = null
    private var revenueListener: MaxAdRevenueListener? = null

    fun setNativeAdListener(listener: MaxNativeAdListener?) { this.listener = listener }
    fun setRevenueListener(listener: MaxAdRevenueListener?) { revenueListener = listener }
    fun destroy(ad: MaxAd?) {}

    /** Fills the view with a plain ad; the load counts as the impression that earns revenue. */
    fun loadAd(view: MaxNativeAdView) {
        PlainAd.main.post {
            val ad = object : MaxAd {
                override fun getNetworkName() = "AppLovin"
                override fun getRevenue() = 0.0005
            }
            // Fixed text fills the title, body and button, and the icon view is never set, where
            // the real SDK binds the loaded ad's own assets.
            view.findViewById<TextView>(view.binder.titleId)?.text = "Plain ad"
            view.findViewById<TextView>(view.binder.bodyId)?.text = "A plain native ad"
            view.findViewById<View>(view.binder.ctaId)?.let { cta ->
                (cta as? TextView)?.text = "Open"
                cta.setOnClickListener { listener?.onNativeAdClicked(ad) }
            }
            listener?.onNativeAdLoaded(view, ad)
            revenueListener?.onAdRevenuePaid(ad)
        }
    }
}
