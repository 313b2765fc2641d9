/*
 * Adapts a single AppLovin MAX interstitial to BaseInterstitialAd. load builds the SDK ad for an
 * Activity and routes its load, display, click, hide and revenue events to whatever listeners are
 * stored when each event fires. The adapter holds at most one ad, and show consumes it, so each
 * display needs a new load.
 */
package ads.max

import ad.platform.AdPlatform
import android.app.Activity
import android.content.Context
import app.ads.interstitial.BaseInterstitialAd
import ads.model.AppAdError
import ads.model.AdInfo
import ads.model.AdSession
import ads.revenue.InterstitialAdListener
import ads.revenue.PaidEventListener
import ads.revenue.AppPaidValue
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd

class MaxInterstitialAdapter(private val factory: AdPlatform) : BaseInterstitialAd {
    private var ad: MaxInterstitialAd? = null
    private var eventListener: InterstitialAdListener? = null
    private var callback: PaidEventListener? = null
    /**
     * Null until onAdLoaded runs. Each success replaces it with fresh metadata for the placement,
     * and show does not clear it.
     */
    private var adInfo: AdSession? = null
    override fun getAdInfo(): AdSession? {
        return adInfo
    }

    override fun load(context: Context, info: AdInfo) {
        // The SDK ad is built from an Activity, so any other context reports failure with code 0
        // and stores nothing.
        if (context !is Activity) {
            eventListener?.onAdFailedToLoad(
                AppAdError("context must activity", 0),
                info
            )
            return
        }
        val ad = MaxInterstitialAd(
            info.placementId, context as Activity
        )
        ad.setListener(object : MaxAdListener {
            override fun onAdLoaded(maxAd: MaxAd?) {
                adInfo = AdSession(
                    factory.getName(), info.placementId
                )
                adInfo!!.headline = maxAd?.networkName ?: ""
                adInfo!!.description = factory.getVersion()
                adInfo!!.label = "Interstitial"
                // Load success is reported through onAdLoaded, with this adapter and the request
                // info.
                eventListener?.onAdLoaded(this@MaxInterstitialAdapter, info)
            }

            override fun onAdLoadFailed(p0: String?, p1: MaxError?) {
                // A null error becomes "max error null " with code 0. Otherwise the SDK message
                // gets a prefix, so "Timeout" becomes "max Timeout".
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
                val msg = if (p1 == null) "max error null " else p1.message + " max"
                eventListener?.onAdFailedToShow(AppAdError(msg, p1?.code ?: 0))
            }
        })
        // Revenue is turned into whole micros and tagged "USD": 0.25 becomes 250000, and toLong
        // drops any fraction below one micro.
        ad.setRevenueListener { maxAd -> callback?.onPaidEvent(AppPaidValue((maxAd.revenue * 1000000).toLong(), "USD", 0)) }
        ad.loadAd()
        // Stored after loadAd so that isReady can query the SDK; any ad held from before is simply
        // replaced.
        this.ad = ad
    }

    override fun setAdListener(eventListener: InterstitialAdListener) {
        this.eventListener = eventListener
    }

    override fun setPaidEventListener(paidEventListener: PaidEventListener) {
        callback = paidEventListener
    }

    override fun show(activity: Activity) {
        if (ad != null) {
            ad!!.showAd()
        }
        // Cleared whether or not showAd ran, so a second show without a new load does nothing.
        ad = null
    }

    override fun isReady(): Boolean {
        return ad != null && ad!!.isReady
    }
}
