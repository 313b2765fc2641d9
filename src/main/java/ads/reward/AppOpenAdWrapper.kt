/*
 * Loads a single Google app-open ad, shows it once, and forwards load results and full-screen
 * events to an InterstitialAdListener. load() starts an asynchronous SDK request. On success, the
 * callback stores the ad, builds an AdSession from the platform name and version, the placement id
 * and the ad source that served it, and then notifies the listener. show() takes the stored ad,
 * clears the field and attaches the event callback before showing it. Callbacks read adCallback
 * only when they fire, so a listener set after load() still hears the result.
 */
package ads.reward

import android.app.Activity
import android.content.Context
import android.util.Log

import ad.platform.AdPlatform

import ads.loader.AppConfig
import ads.model.AppAdError
import ads.model.AdInfo
import ads.model.AdSession
import ads.revenue.InterstitialAdListener
import ads.revenue.PaidEventListener

import app.ads.interstitial.AppOpenFullScreenAd

import com.applovin.exoplayer2.i.AppOpenPaidListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenAdWrapper(private val factory: AdPlatform) : AppOpenFullScreenAd {
    private var appOpenAd: AppOpenAd? = null
    private var adCallback: InterstitialAdListener? = null
    /**
     * Null until a load succeeds. show() does not clear it, so it keeps describing the last loaded
     * ad.
     */
    private var adInfo: AdSession? = null
    var options: PaidEventListener? = null

    override fun getAdInfo(): AdSession? = adInfo

    override fun load(context: Context, request: AdInfo) {
        val adRequest = AdRequest.Builder().build()

        val loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                // The error text is "admob" followed directly by the SDK message, and the SDK code
                // is kept. The request is passed back so the listener can tell which placement
                // failed.
                adCallback?.onAdFailedToLoad(AppAdError("admob" + error.message, error.code), request)
            }

            override fun onAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad

                val responseInfo = ad.responseInfo
                val adapterInfo = responseInfo.loadedAdapterResponseInfo

                adInfo = AdSession(
                        factory.getName(),
                        request.placementId
                    ).apply {
                        // adSourceName is read only when the SDK reports which adapter served the
                        // ad. Otherwise headline is not set here.
                        if (adapterInfo != null) {
                            headline = adapterInfo.adSourceName
                        }
                        description = factory.getVersion()
                        label = "Open"
                    }


                ad.setOnPaidEventListener(AppOpenPaidListener(this@AppOpenAdWrapper, 9))
                // Success is reported only after the ad and session are stored, so isReady() and
                // getAdInfo() already return them from inside the listener.
                adCallback?.onAdLoaded(this@AppOpenAdWrapper, request)
            }
        }

        AppOpenAd.load(
            context, request.placementId, adRequest, loadCallback
        )
    }

    override fun setAdListener(adListener: InterstitialAdListener) {
        this.adCallback = adListener
    }

    override fun setPaidEventListener(listener: PaidEventListener) {
        this.options = listener
    }

    override fun show(activity: Activity) {
        // Taking the ad out before showing means each loaded ad is shown at most once and
        // isReady() turns false immediately. With nothing loaded, show() returns without doing
        // anything.
        val currentAd = appOpenAd ?: return
        appOpenAd = null

        // The callback is attached at show time rather than at load time.
        currentAd.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdClicked() {
                adCallback?.onAdClicked()
            }

            override fun onAdDismissedFullScreenContent() {
                adCallback?.onClose()
            }

            override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                adCallback?.onAdFailedToShow(AppAdError(p0.message, p0.code))
            }

            override fun onAdImpression() {
                adCallback?.onAdImpression()
            }

            override fun onAdShowedFullScreenContent() {
                adCallback?.onAdOpened()
            }
        })


        currentAd.show(activity)

        if (AppConfig.debug){
            Log.i("network_disk", "admob open ad show")
        }
    }

    override fun isReady(): Boolean {
        return appOpenAd != null
    }

}
