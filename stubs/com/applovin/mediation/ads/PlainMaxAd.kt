// Stand-in for the AppLovin MAX SDK public API: MAX full-screen ads (interstitial, app open, rewarded,
// rewarded interstitial). Each loads a plain ad and shows it as a dialog.
package com.applovin.mediation.ads

import android.app.Activity
import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import standin.PlainAd

internal class PlainMax(private val unit: String) : MaxAd {
    override fun getNetworkName() = "AppLovin"
    override fun getRevenue() = 0.001
    override fun toString() = unit
}

abstract class PlainMaxAd(private val adUnitId: String, private val context: Context) {
    private var listener: MaxAdListener? = null
    private var revenueListener: MaxAdRevenueListener? = null
    private var loaded: MaxAd? = null

    fun setListener(listener: MaxAdListener?) { this.listener = listener }
    fun setRevenueListener(listener: MaxAdRevenueListener?) { revenueListener = listener }
    val isReady: Boolean get() = loaded != null

    fun loadAd() {
        PlainAd.main.post {
            // IDs in PlainAd.noFill fail with 204, MAX's no-fill code; every other ID loads at
            // once, unlike the real SDK's network fetch.
            if (adUnitId in PlainAd.noFill) return@post listener?.onAdLoadFailed(adUnitId, object : com.applovin.mediation.MaxError {
                override fun getMessage() = "No fill"
                override fun getCode() = 204
            }) ?: Unit
            loaded = PlainMax(adUnitId)
            listener?.onAdLoaded(loaded)
        }
    }

    fun showAd() {
        val ad = loaded ?: return
        val activity = context as? Activity ?: return
        loaded = null
        PlainAd.show(activity, {
            listener?.onAdDisplayed(ad)
            revenueListener?.onAdRevenuePaid(ad)
            (listener as? MaxRewardedAdListener)?.onUserRewarded(ad, object : MaxReward {
                override fun getLabel() = "reward"
                override fun getAmount() = 1
            })
        }, { listener?.onAdClicked(ad) }, { listener?.onAdHidden(ad) })
    }
}

class MaxInterstitialAd(adUnitId: String, activity: Activity) : PlainMaxAd(adUnitId, activity)

class MaxAppOpenAd(adUnitId: String, context: Context) : PlainMaxAd(adUnitId, context)

class MaxRewardedInterstitialAd(adUnitId: String, activity: Activity) : PlainMaxAd(adUnitId, activity)

class MaxRewardedAd private constructor(adUnitId: String, activity: Activity) : PlainMaxAd(adUnitId, activity) {
    companion object {
        private val instances = HashMap<String, MaxRewardedAd>()

        @JvmStatic
        fun getInstance(adUnitId: String, activity: Activity): MaxRewardedAd =
            instances.getOrPut(adUnitId) { MaxRewardedAd(adUnitId, activity) }
    }
}
