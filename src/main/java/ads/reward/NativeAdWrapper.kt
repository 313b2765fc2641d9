/*
 * Loads a Google native ad with AdLoader and binds it into a view tree supplied by a
 * NativeAdRenderer. preload() registers a y_2 handler, built with this wrapper and the request,
 * for the native-ad result, plus an AdListener that forwards clicks, closes, load failures and
 * impressions. show() needs nativeAd to be set. It wraps the renderer's view in a NativeAdView,
 * finds the title, body, call-to-action, icon and media slots by id, fills and registers each slot
 * it finds, and finally attaches the ad to the root. isReady() and show() depend only on whether
 * nativeAd is set.
 */
package ads.reward

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import ad.platform.AdPlatform

import ads.loader.AppConfig
import ads.model.AppAdError
import ads.model.AdInfo
import ads.model.AdSession
import ads.revenue.AdEventListener
import ads.revenue.PaidEventListener

import app.nativead.NativeAdProvider
import app.nativead.NativeAdRenderer

import com.applovin.exoplayer2.a.y_2
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

import iplayer.video.mdisk.terabox.com.R

/**
 * 原生广告
 */
class NativeAdWrapper(
    val factory: AdPlatform,
    private val render: NativeAdRenderer
) : NativeAdProvider {
    /**
     * A public var. show() and isReady() treat null as nothing loaded.
     */
    var nativeAd: NativeAd? = null
    var adCallback: AdEventListener? = null
    var nativeCallback: PaidEventListener? = null
    /**
     * Returned by getResponseInfo(). None of the methods here assign it, so it stays null unless
     * it is set from outside.
     */
    var adInfo: AdSession? = null

    override fun getResponseInfo(): AdSession? = adInfo


    override fun preload(context: Context, request: AdInfo) {
        val adLoader = AdLoader.Builder(context, request.placementId)
            .forNativeAd(y_2(8, this, request))
            .withAdListener(
                object : AdListener() {
                    override fun onAdClicked() {
                        adCallback?.onAdClicked()
                    }

                    override fun onAdClosed() {
                        adCallback?.onClose()
                    }

                    // Unlike the full-screen wrappers, the SDK message is passed on without a
                    // platform prefix.
                    override fun onAdFailedToLoad(ad: LoadAdError) {
                        adCallback?.onAdFailedToLoad(AppAdError(ad.message, ad.code), request)
                    }

                    // The listener receives an impression as onAdOpened().
                    override fun onAdImpression() {
                        super.onAdImpression()
                        adCallback?.onAdOpened()
                    }
                }
            )
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()

        // This asks for a single ad. Results arrive later through the y_2 handler and the
        // AdListener above.
        adLoader.loadAd(AdRequest.Builder().build())
    }


    override fun show(context: Context, container: ViewGroup) {
        // When no ad is loaded, nothing is added to container. The message is logged only when
        // AppConfig.debug is set.
        if (nativeAd == null) {
            if (AppConfig.debug) {
                Log.e("network_disk", "native is null 请先加载数据")
            }
            return
        }

        // The NativeAdView is the root that the SDK associates with the asset views registered on
        // it below.
        val adRoot = NativeAdView(context)
        // 渲染视图
        render.attachTo(adRoot, container)

        val adView = render.createView(context, adRoot)
        adRoot.addView(adView)
        render.destroy()

        // Any of these lookups returns null when the renderer's layout lacks that id, and the
        // bindings below skip such views.
        val tvTitle = adView.findViewById<TextView>(R.id.tv_title)
        render.pause()
        val tvDesc = adView.findViewById<TextView>(R.id.tv_body)
        render.resume()
        val btnAction = adView.findViewById<TextView>(R.id.call_btn)
        render.refresh()
        val icon = adView.findViewById<ImageView>(R.id.iv_icon)

        // 媒体视图容器
        val layoutContainer = adView.findViewById<ViewGroup>(render.viewType)

        // 绑定广告元素到渲染视图
        tvTitle?.let {
            // Each found view is registered on adRoot and then filled. A missing ad field becomes
            // empty text.
            adRoot.headlineView = it
            it.text = nativeAd?.headline ?: ""
        }
        tvDesc?.let {
            adRoot.bodyView = it
            it.text = nativeAd?.body ?: ""
        }
        btnAction?.let {
            adRoot.callToActionView = it
            it.text = nativeAd?.callToAction ?: ""
        }
        icon?.let {
            adRoot.iconView = it
            val icon = nativeAd?.icon
            // An ad without an icon hides the ImageView instead of keeping whatever drawable the
            // layout gave it.
            if (icon != null) {
                it.setImageDrawable(icon.getDrawable())
            } else {
                it.visibility = View.GONE
            }
        }

        // The media slot is found by using render.viewType as a view id. When it exists, its
        // children are replaced by one MediaView that fills it and shows the ad's media content.
        if (layoutContainer != null) {
            layoutContainer.removeAllViews()
            val mediaView = MediaView(context)
            layoutContainer.addView(mediaView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            adRoot.mediaView = mediaView
            mediaView.mediaContent = nativeAd?.mediaContent
        }
        // 关联 NativeAd 实例
        adRoot.nativeAd = nativeAd
    }

    override fun setCallback(callback: AdEventListener?) {
        this.adCallback = callback
    }

    override fun setPaidListener(listener: PaidEventListener?) {
        this.nativeCallback = listener
    }

    /**
     * Reflects only the nativeAd field, so it is true only while an ad object is held.
     */
    override fun isReady(): Boolean {
        return nativeAd != null
    }
}
