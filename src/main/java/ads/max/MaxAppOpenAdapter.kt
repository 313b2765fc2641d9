/*
 * Adapts one AppLovin MAX app open ad to the app's full-screen ad contract. load needs an
 * Activity, builds the SDK ad, wires its listener to the stored InterstitialAdListener and keeps
 * the ad. show plays the ad and drops it, so each load serves one show. The listener field is read
 * only when SDK events arrive, so setAdListener should be called before load or early events are
 * lost.
 */
package ads.max

import ad.platform.AdPlatform
import android.app.Activity
import android.content.Context
import android.util.Log
import ads.loader.AppConfig
import app.ads.interstitial.AppOpenFullScreenAd
import ads.model.AppAdError
import ads.model.AdInfo
import ads.model.AdSession
import ads.revenue.InterstitialAdListener
import ads.revenue.PaidEventListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd

/**
 * Wraps one MaxAppOpenAd behind the AppOpenFullScreenAd interface; the held ad is consumed by show.
 */
class MaxAppOpenAdapter(private val factory: AdPlatform) : AppOpenFullScreenAd {
    private var eventListener: InterstitialAdListener? = null
    /**
     * Stored by setPaidEventListener for use when the SDK reports revenue.
     */
    var callback: PaidEventListener? = null
    private var appOpenAd: MaxAppOpenAd? = null
    /**
     * Stays null until the first successful load, and each later load success replaces it.
     */
    private var adInfo: AdSession? = null

    override fun getAdInfo(): AdSession? {
        return adInfo
    }

    override fun load(context: Context, info: AdInfo) {
        // A non-Activity context fails at once with code 0 and leaves any ad held from an earlier
        // load in place.
        if (context !is Activity) {
            eventListener?.onAdFailedToLoad(
                AppAdError("context must activity", 0),
                info
            )
            return
        }
        val activity = context as Activity
        val ad = MaxAppOpenAd(
            info.placementId, activity
        )
        ad.setRevenueListener(com.applovin.exoplayer2.e.b.c(this, 0))
        ad.setListener(object : MaxAdListener {
            override fun onAdLoaded(maxAd: MaxAd?) {
                // The metadata records the mediated network name, or an empty string if the SDK
                // gives none, plus the platform version string. The label reads "Interstitial" for
                // this format too.
                adInfo = AdSession(factory.getName(), info.placementId)
                adInfo!!.headline = maxAd?.networkName ?: ""
                adInfo!!.description = factory.getVersion()
                adInfo!!.label = "Interstitial"
                // Load success is reported through onAdLoaded, with this adapter and the request
                // info.
                if (eventListener != null) eventListener!!.onAdLoaded(this@MaxAppOpenAdapter, info)
            }

            override fun onAdLoadFailed(p0: String?, p1: MaxError?) {
                // Example: an error whose message is "Timeout" yields "max Timeout" with the SDK's
                // code; a null error yields "max error null " with code 0.
                val msg = if (p1 == null) "max error null " else "max " + p1.message
                eventListener?.onAdFailedToLoad(AppAdError(msg, p1?.code ?: 0), info)
            }

            override fun onAdDisplayed(p0: MaxAd?) {
                eventListener?.onAdOpened()
            }

            override fun onAdHidden(p0: MaxAd?) {
                eventListener?.onClose()
            }

            override fun onAdClicked(p0: MaxAd?) {
                eventListener?.onAdClicked()
            }

            override fun onAdDisplayFailed(p0: MaxAd?, p1: MaxError?) {
                // Display failures put the suffix after the message, for example "Timeout max",
                // unlike the prefix used on the load path.
                val msg = if (p1 == null) "max error null " else p1.message + " max"
                eventListener?.onAdFailedToShow(AppAdError(msg, p1?.code ?: 0))
            }
        })

        ad.loadAd()
        appOpenAd = ad
    }

    override fun setAdListener(s: InterstitialAdListener) {
        eventListener = s
    }

    override fun setPaidEventListener(paidEventListener: PaidEventListener) {
        callback = paidEventListener
    }

    override fun show(activity: Activity) {
        // The reference is cleared even when no ad was held, so isReady turns false and a fresh
        // load is needed before the next show.
        if (appOpenAd != null) appOpenAd!!.showAd()
        appOpenAd = null
        if (AppConfig.debug) Log.i("network_disk", "max open ad show")
    }

    override fun isReady(): Boolean {
        // True only when an ad is held and the SDK also reports it ready; always false after show
        // until another load.
        return appOpenAd != null && appOpenAd!!.isReady
    }
}
