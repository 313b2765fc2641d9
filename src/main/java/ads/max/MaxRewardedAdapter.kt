/*
 * Adapts one AppLovin MAX rewarded ad to RewardedFullScreenAd. load requires an Activity, gets the
 * SDK ad for the placement, connects its callbacks to the InterstitialAdListener and
 * PaidEventListener, then starts loading and keeps the reference. show plays the held ad once and
 * forgets it. isReady asks the SDK only while a reference is held.
 */
package ads.max

import ad.platform.AdPlatform
import android.app.Activity
import android.content.Context
import app.ads.interstitial.RewardedFullScreenAd
import ads.model.AppAdError
import ads.model.AdInfo
import ads.model.AdSession
import ads.revenue.InterstitialAdListener
import ads.revenue.PaidEventListener
import ads.revenue.AppPaidValue
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd

/**
 * Wraps a MaxRewardedAd behind the RewardedFullScreenAd interface; the held ad is consumed by show.
 */
class MaxRewardedAdapter(private val factory: AdPlatform) : RewardedFullScreenAd {
    private var eventListener: InterstitialAdListener? = null
    /**
     * Read only when the SDK reports revenue, so a listener set after load still receives later
     * payments.
     */
    private var callback: PaidEventListener? = null
    private var rewardedAd: MaxRewardedAd? = null
    /**
     * Holds the metadata of the last successful load and stays null if every load fails.
     */
    private var adInfo: AdSession? = null
    override fun getAdInfo(): AdSession? {
        return adInfo
    }

    override fun load(context: Context, info: AdInfo) {
        // Reports code 0 and returns before any SDK object is touched. The ad listener must
        // already be set for this failure to be seen.
        if (context !is Activity) {
            eventListener?.onAdFailedToLoad(
                AppAdError("context must activity", 0),
                info
            )
            return
        }
        // Obtained through the SDK's getInstance factory for this placement and Activity, not
        // through a constructor.
        val ad = MaxRewardedAd.getInstance(info.placementId, context as Activity)
        ad.setListener(object : MaxRewardedAdListener {
            override fun onUserRewarded(p0: MaxAd?, p1: MaxReward?) {
            }

            override fun onAdLoaded(maxAd: MaxAd?) {
                adInfo = AdSession(
                    factory.getName(), info.placementId
                )
                adInfo!!.headline = maxAd?.networkName ?: ""
                adInfo!!.description = factory.getVersion()
                // "Reward" sets this format apart in AdSession labels from the interstitial
                // ("Interstitial") and rewarded-interstitial ("RewardInterstitial") adapters.
                adInfo!!.label = "Reward"
                // Load success is reported through onAdLoaded, with this adapter and the request
                // info.
                eventListener?.onAdLoaded(this@MaxRewardedAdapter, info)
            }

            override fun onAdLoadFailed(p0: String?, p1: MaxError?) {
                // Example: an error with message "Timeout" and code 5 reaches the listener as "max
                // Timeout" with 5. A null error gives code 0.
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

            override fun onRewardedVideoStarted(p0: MaxAd?) {
            }

            override fun onRewardedVideoCompleted(p0: MaxAd?) {
            }
        })
        // Example: revenue 0.25 is reported as 250000 micros tagged "USD". Multiplying and then
        // truncating drops fractions below one micro.
        ad.setRevenueListener { maxAd -> callback?.onPaidEvent(AppPaidValue((maxAd.revenue * 1000000).toLong(), "USD", 0)) }
        ad.loadAd()
        rewardedAd = ad
    }

    override fun setAdListener(s: InterstitialAdListener) {
        eventListener = s
    }

    override fun setPaidEventListener(paidEventListener: PaidEventListener) {
        callback = paidEventListener
    }

    override fun show(activity: Activity) {
        if (rewardedAd != null) rewardedAd!!.showAd()
        // Because the reference is nulled after showAd, the next show does nothing until load runs
        // again.
        rewardedAd = null
    }

    override fun isReady(): Boolean {
        return rewardedAd != null && rewardedAd!!.isReady
    }
}
