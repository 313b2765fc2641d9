// Stand-in for the Google Mobile Ads SDK (AdMob): rewarded ad.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.PlainFullScreenAd

class RewardItem(val amount: Int, val type: String)

class RewardedAd private constructor() : PlainFullScreenAd() {
    /**
     * Rewards as soon as the ad shows, not when the user earns it.
     */
    fun show(activity: Activity, listener: OnUserEarnedRewardListener) =
        present(activity) { listener.onUserEarnedReward(RewardItem(1, "reward")) }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) =
            deliver(RewardedAd(), callback)
    }
}

abstract class RewardedAdLoadCallback : AdLoadCallback<RewardedAd>()
