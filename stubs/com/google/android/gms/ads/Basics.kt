// Stand-in for the Google Mobile Ads SDK (AdMob) public API: requests, errors, values, callbacks.
package com.google.android.gms.ads

/**
 * This stub's builder sets nothing before build, whereas the SDK's AdRequest.Builder can add
 * keywords, a content URL and extras.
 */
class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

open class AdError(val code: Int, val message: String, val domain: String)

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)

class AdValue(val precisionType: Int, val currencyCode: String, val valueMicros: Long)

fun interface OnPaidEventListener {
    fun onPaidEvent(value: AdValue)
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(item: com.google.android.gms.ads.rewarded.RewardItem)
}

class AdapterResponseInfo(val adSourceName: String)

class ResponseInfo(val loadedAdapterResponseInfo: AdapterResponseInfo?)

abstract class FullScreenContentCallback {
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(error: AdError) {}
    open fun onAdImpression() {}
    open fun onAdShowedFullScreenContent() {}
}

abstract class AdLoadCallback<T> {
    open fun onAdLoaded(ad: T) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}
