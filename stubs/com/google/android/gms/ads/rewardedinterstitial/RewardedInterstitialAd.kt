// Stand-in for the Google Mobile Ads SDK (AdMob): rewarded interstitial ad.
package com.google.android.gms.ads.rewardedinterstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.PlainFullScreenAd
import com.google.android.gms.ads.rewarded.RewardItem

class RewardedInterstitialAd private constructor() : PlainFullScreenAd() {
    /**
     * Rewards the moment the ad shows, before the user has watched it, unlike the SDK.
     */
    fun show(activity: Activity, listener: OnUserEarnedRewardListener) =
        present(activity) { listener.onUserEarnedReward(RewardItem(1, "reward")) }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedInterstitialAdLoadCallback) =
            deliver(RewardedInterstitialAd(), callback)
    }
}

abstract class RewardedInterstitialAdLoadCallback : AdLoadCallback<RewardedInterstitialAd>()
