/*
 * Loads a Google interstitial ad and shows it once, translating SDK load and full-screen events
 * into InterstitialAdListener calls. load() fires an asynchronous request. On success, the stored
 * ad, an AdSession labelled with the platform name and version, the placement id and the serving
 * ad source are saved before the listener hears about the load. show() consumes the stored ad, so
 * another load() is needed before the next show. isReady() and getAdInfo() only read the state
 * that these two methods leave behind.
 */
package ads.reward

import android.app.Activity
import android.content.Context

import ad.platform.AdPlatform

import ads.model.AppAdError
import ads.model.AdInfo
import ads.model.AdSession
import ads.revenue.InterstitialAdListener
import ads.revenue.PaidEventListener

import app.ads.interstitial.BaseInterstitialAd

import com.applovin.exoplayer2.a.e0_2
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * 插屏广告
 */
class InterstitialAdWrapper(private val factory: AdPlatform) : BaseInterstitialAd {
    /**
     * Non-null only between a successful load and the next show(). isReady() reports exactly this.
     */
    private var interstitialAd: InterstitialAd? = null
    private var adCallback: InterstitialAdListener? = null
    /**
     * Set on each successful load and left in place by show(), so it still describes the last ad
     * after that ad is consumed.
     */
    private var adInfo: AdSession? = null
    var options: PaidEventListener? = null

    override fun getAdInfo(): AdSession? = adInfo

    override fun load(context: Context, request: AdInfo) {
        val adRequest = AdRequest.Builder().build()

        val callback = object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(p0: LoadAdError) {
                // The message gets the "admob" prefix with no separator, while the SDK error code
                // passes through unchanged.
                adCallback?.onAdFailedToLoad(AppAdError("admob" + p0.message, p0.code), request)
            }

            override fun onAdLoaded(ad: InterstitialAd) {
                interstitialAd = ad
                val responseInfo = ad.responseInfo
                val adapterInfo = responseInfo.loadedAdapterResponseInfo

                adInfo = AdSession(
                        factory.getName(),
                        request.placementId
                    ).apply {
                        if (adapterInfo != null) {
                            headline = adapterInfo.adSourceName
                        }
                        description = factory.getVersion()
                        label = "Interstitial"
                    }

                ad.setOnPaidEventListener(
                    e0_2(this@InterstitialAdWrapper, 12)
                )
                // The listener is notified last, once interstitialAd and adInfo are both in place.
                adCallback?.onAdLoaded(this@InterstitialAdWrapper, request)
            }
        }
        // This call returns immediately. If a second load() runs before the first one answers,
        // whichever onAdLoaded arrives last overwrites interstitialAd.
        InterstitialAd.load(context, request.placementId, adRequest, callback)

    }


    override fun setAdListener(adListener: InterstitialAdListener) {
        this.adCallback = adListener
    }

    override fun setPaidEventListener(listener: PaidEventListener) {
        this.options = listener
    }

    override fun show(activity: Activity) {
        // The field is cleared before the ad is shown, so a second show() call on the same load
        // does nothing.
        interstitialAd?.let { ad ->
            interstitialAd = null
            // 显示广告
            ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdClicked() {
                    // Called when a click is recorded for an ad.
                    adCallback?.onAdClicked()
                }

                override fun onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    adCallback?.onClose()
                }

                // Because the field was already cleared, a failed show still leaves isReady()
                // false and the caller has to load again.
                override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                    // Called when ad fails to show.
                    adCallback?.onAdFailedToShow(AppAdError(p0.message, p0.code))

                }

                override fun onAdImpression() {
                    // Called when an impression is recorded for an ad.
                    adCallback?.onAdImpression()
                }

                override fun onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    adCallback?.onAdOpened()
                }
            })
            // Events from this display go through the callback attached just above, using whatever
            // adCallback is set when they fire.
            ad.show(activity)
        }
    }

    override fun isReady(): Boolean {
        return interstitialAd != null
    }
}
