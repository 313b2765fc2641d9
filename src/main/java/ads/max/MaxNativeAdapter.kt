/*
 * Loads one AppLovin MAX native ad into a view built from the renderer's layout and hands that
 * view to the renderer for display. preload creates a new loader on each call, binds title, body,
 * icon, button and optional media ids, and on success keeps both the MaxAd and its populated view.
 * show attaches that view to a container. Only the latest MaxAd is kept: when a new one loads, the
 * previous one is destroyed first.
 */
package ads.max

import ad.platform.AdPlatform
import android.content.Context
import android.view.ViewGroup
import app.nativead.NativeAdProvider
import app.nativead.NativeAdRenderer
import ads.model.AppAdError
import ads.model.AdInfo
import ads.model.AdSession
import ads.revenue.AdEventListener
import ads.revenue.PaidEventListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import iplayer.video.mdisk.terabox.com.R

class MaxNativeAdapter(private val factory: AdPlatform, private val render: NativeAdRenderer) :
    NativeAdProvider {
    private var eventListener: AdEventListener? = null
    var callback: PaidEventListener? = null
    private var adInfo: AdSession? = null
    /**
     * Kept so that the next successful load can destroy it before storing the replacement.
     */
    private var nativeAd: MaxAd? = null
    /**
     * This is the view the SDK hands back on success. Whether it is set alone decides isReady and
     * whether show does anything.
     */
    private var nativeAdView: MaxNativeAdView? = null
    override fun getResponseInfo(): AdSession? {
        return adInfo
    }

    override fun preload(context: Context, info: AdInfo) {
        val loader = MaxNativeAdLoader(info.placementId, context)
        loader.setRevenueListener(com.applovin.exoplayer2.a.e0_2(this, 0))
        loader.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, maxAd: MaxAd?) {
                // Destroys the ad held from before through this call's loader, so that only one
                // native ad is held.
                if (nativeAd != null) {
                    loader.destroy(nativeAd)
                }
                nativeAd = maxAd
                this@MaxNativeAdapter.nativeAdView = nativeAdView
                adInfo = AdSession(factory.getName(), info.placementId)
                adInfo!!.headline = maxAd?.networkName ?: ""
                adInfo!!.description = factory.getVersion()
                adInfo!!.label = "Native"
                // Load success is reported through onAdLoaded, with this adapter and the request
                // info.
                eventListener?.onAdLoaded(this@MaxNativeAdapter, info)
            }

            override fun onNativeAdLoadFailed(p0: String?, p1: MaxError?) {
                // Unlike the full-screen adapters, a null error here gives "max error " without
                // the word null. The code falls back to 0.
                val msg = if (p1 == null) "max error " else "max " + p1.message
                eventListener?.onAdFailedToLoad(AppAdError(msg, p1?.code ?: 0), info)
            }

            override fun onNativeAdClicked(p0: MaxAd?) {
                eventListener?.onAdClicked()
            }
        })
        val builder = MaxNativeAdViewBinder.Builder(render.layoutId)
        render.titleId
        builder.setTitleTextViewId(R.id.tv_title)
        render.bodyId
        builder.setBodyTextViewId(R.id.tv_body)
        render.iconId
        builder.setIconImageViewId(R.id.iv_icon)
        render.callToActionId
        builder.setCallToActionButtonId(R.id.call_btn)
        // A media view id of 0 is treated as absent, so no media container is bound.
        if (render.mediaViewId != 0) {
            builder.setMediaContentViewGroupId(render.mediaViewId)
        }
        // The template view built from the binder goes to loadAd. The view stored on success is
        // the one the SDK passes to onNativeAdLoaded.
        loader.loadAd(MaxNativeAdView(builder.build(), context))
    }

    override fun show(context: Context, container: ViewGroup) {
        // Does nothing before a successful load. The stored view is not cleared here, so a later
        // show passes the same view to the renderer again.
        if (nativeAdView == null) {
            return
        }
        render.attachTo(nativeAdView!!, container)
    }

    override fun setCallback(eventListener: AdEventListener?) {
        this.eventListener = eventListener
    }

    override fun setPaidListener(callback: PaidEventListener?) {
        this.callback = callback
    }

    override fun isReady(): Boolean {
        return nativeAdView != null
    }
}
