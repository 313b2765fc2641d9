/*
 * Loads and shows one AdMob rewarded ad, and passes its events on to the app's own listener and
 * revenue types. load() sends an asynchronous request. On success, its callback stores the ad,
 * builds an AdSession that describes it, routes paid events to eventListener and then reports
 * onAdLoaded. show() takes the stored ad out before showing it and passes its full-screen
 * callbacks to rewardListener. Each loaded ad is therefore shown at most once, and load() must run
 * again before the next show().
 */
package ads.reward

import ads.loader.AppConfig
import ads.model.AppAdError
import ads.model.AdInfo
import ads.model.AdSession
import ads.revenue.InterstitialAdListener
import ads.revenue.PaidEventListener
import ad.platform.AdPlatform
import android.app.Activity
import android.content.Context
import android.util.Log
import ads.revenue.AppPaidValue
import app.ads.interstitial.RewardedFullScreenAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * Wraps one AdMob rewarded ad behind RewardedFullScreenAd. It holds at most one loaded ad, and a later
 * successful load replaces it.
 */
class AdmobRewardAd(private val factory: AdPlatform) : RewardedFullScreenAd {

    /**
     * Non-null only between a successful load and the next show(); isReady() reports exactly this.
     */
    private var ad: RewardedAd? = null
    var rewardListener: InterstitialAdListener? = null
    private var eventListener: PaidEventListener? = null
    /**
     * Set on each successful load and never cleared by show(), so getAdInfo() still describes the
     * last loaded ad after it has been shown; it is null until a load succeeds.
     */
    private var info: AdSession? = null

    override fun getAdInfo(): AdSession? {
        return info
    }

    override fun load(context: Context, data: AdInfo) {
        val adRequest = AdRequest.Builder().build()
        val loadCallback = object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                // The stored ad and info from any earlier load stay as they were; the listener
                // gets the SDK error code unchanged and the message with "admob" put in front.
                rewardListener?.onAdFailedToLoad(AppAdError("admob" + adError.message, adError.code), data)
            }

            override fun onAdLoaded(ad: RewardedAd) {
                this@AdmobRewardAd.ad = ad
                val responseInfo = ad.responseInfo
                // The source name comes from the platform and the id is the placement the ad was
                // requested for.
                val adInfo = AdSession(factory.getName(), data.placementId)
                // Runs only when the SDK names a loaded adapter; otherwise headline keeps whatever
                // AdSession starts with.
                responseInfo.loadedAdapterResponseInfo?.run { adInfo.headline = adSourceName }
                adInfo.description = factory.getVersion()
                adInfo.label = "Reward"
                this@AdmobRewardAd.info = adInfo
                // eventListener is read when revenue arrives, not now, so a listener set after
                // loading still gets it; valueMicros counts millionths, so 25000 means 0.025 of
                // currencyCode.
                ad.setOnPaidEventListener(OnPaidEventListener { v -> eventListener?.onPaidEvent(AppPaidValue(v.valueMicros, v.currencyCode, v.precisionType))
                })
                // Reported only after ad and info are stored, so a listener that calls isReady()
                // or getAdInfo() here sees the new ad.
                rewardListener?.onAdLoaded(this@AdmobRewardAd, data)
            }
        }
        // Returns at once; the result arrives later through one of the two callbacks above.
        RewardedAd.load(context, data.placementId, adRequest, loadCallback)
    }

    override fun show(activity: Activity) {
        // With nothing loaded, show() returns without notifying any listener.
        val ad = ad ?: return
        // Cleared before showing, so isReady() turns false at once and a second show() cannot
        // reuse this ad.
        this.ad = null
        // Installed before show() so that no event is missed; each callback looks up
        // rewardListener when it fires.
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdClicked() {
                rewardListener?.onAdClicked()
            }

            override fun onAdDismissedFullScreenContent() {
                rewardListener?.onClose()
            }

            override fun onAdFailedToShowFullScreenContent(code: AdError) {
                rewardListener?.onAdFailedToShow(AppAdError(code.message, code.code))
            }

            override fun onAdImpression() {
                rewardListener?.onAdImpression()
            }

            override fun onAdShowedFullScreenContent() {
                rewardListener?.onAdOpened()
            }
        }
        if (AppConfig.debug) {
            Log.i("network_disk", "admob show reward")
        }
        // The reward callback has an empty body, so this class forwards no reward grants; only the
        // full-screen events above reach rewardListener.
        ad.show(activity, {

        })
    }

    override fun isReady(): Boolean {
        return ad != null
    }

    /**
     * Writes the same field as the public rewardListener property; whichever assignment runs last
     * wins.
     */
    override fun setAdListener(listener: InterstitialAdListener) {
        this.rewardListener = listener
    }

    override fun setPaidEventListener(listener: PaidEventListener) {
        this.eventListener = listener
    }
}
