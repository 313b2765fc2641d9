/*
 * Adapts one AppLovin MAX rewarded interstitial to RewardedFullScreenAd. It follows the rewarded
 * adapter but builds the SDK ad with a constructor. load checks for an Activity, registers the
 * event and revenue bridges, starts the load and keeps the ad. show consumes the ad, and isReady
 * combines the held reference with the SDK's own readiness. Events reach only the listeners stored
 * at the moment they fire.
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
import com.applovin.mediation.ads.MaxRewardedInterstitialAd

/**
 * Wraps a MaxRewardedInterstitialAd behind the RewardedFullScreenAd interface; the held ad is consumed by
 * show.
 */
class MaxRewardedInterstitialAdapter(private val factory: AdPlatform) : RewardedFullScreenAd {
    /**
     * The ad waiting to be shown. Each load from an Activity replaces it, and show clears it.
     */
    private var rewardedInterstitialAd: MaxRewardedInterstitialAd? = null
    private var eventListener: InterstitialAdListener? = null
    private var callback: PaidEventListener? = null
    /**
     * Null until a load succeeds. show does not clear it, so getAdInfo still returns the last
     * success after the ad is shown.
     */
    private var adInfo: AdSession? = null
    override fun getAdInfo(): AdSession? {
        return adInfo
    }

    override fun load(context: Context, info: AdInfo) {
        // A plain Context fails fast with code 0, and any ad held from an earlier load stays.
        if (context !is Activity) {
            eventListener?.onAdFailedToLoad(
                AppAdError("context must activity", 0),
                info
            )
            return
        }
        // This local shadows the field; the field is assigned only after loadAd, at the end of
        // this method.
        val rewardedInterstitialAd = MaxRewardedInterstitialAd(
            info.placementId, context as Activity
        )
        rewardedInterstitialAd.setListener(object : MaxRewardedAdListener {
            override fun onAdLoaded(maxAd: MaxAd?) {
                adInfo = AdSession(
                    factory.getName(), info.placementId
                )
                // A missing network name becomes an empty headline rather than null.
                adInfo!!.headline = maxAd?.networkName ?: ""
                adInfo!!.description = factory.getVersion()
                adInfo!!.label = "RewardInterstitial"
                // Load success is reported through onAdLoaded, with this adapter and the request
                // info.
                eventListener?.onAdLoaded(this@MaxRewardedInterstitialAdapter, info)
            }

            override fun onAdLoadFailed(p0: String?, p1: MaxError?) {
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
                // Show failures append " max", for example "Timeout max". A null error yields "max
                // error null " with code 0.
                val msg = if (p1 == null) "max error null " else p1.message + " max"
                eventListener?.onAdFailedToShow(AppAdError(msg, p1?.code ?: 0))
            }

            override fun onUserRewarded(p0: MaxAd?, p1: MaxReward?) {
            }

            override fun onRewardedVideoStarted(p0: MaxAd?) {
            }

            override fun onRewardedVideoCompleted(p0: MaxAd?) {
            }
        })
        // Revenue is multiplied by 1,000,000, truncated and tagged "USD": 0.25 gives 250000.
        rewardedInterstitialAd.setRevenueListener { maxAd -> callback?.onPaidEvent(AppPaidValue((maxAd.revenue * 1000000).toLong(), "USD", 0)) }
        rewardedInterstitialAd.loadAd()
        this.rewardedInterstitialAd = rewardedInterstitialAd
    }

    override fun setAdListener(s: InterstitialAdListener) {
        eventListener = s
    }

    override fun setPaidEventListener(paidEventListener: PaidEventListener) {
        callback = paidEventListener
    }

    override fun show(activity: Activity) {
        if (rewardedInterstitialAd != null) rewardedInterstitialAd!!.showAd()
        // Cleared even when nothing was held, so showing twice without loading does nothing.
        rewardedInterstitialAd = null
    }

    override fun isReady(): Boolean {
        // False after show until another load succeeds and the SDK reports the new ad ready.
        return rewardedInterstitialAd != null && rewardedInterstitialAd!!.isReady
    }
}
