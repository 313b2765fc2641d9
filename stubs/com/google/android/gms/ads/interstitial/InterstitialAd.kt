// Stand-in for the Google Mobile Ads SDK (AdMob): interstitial ad.
package com.google.android.gms.ads.interstitial

import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.PlainFullScreenAd

class InterstitialAd private constructor() : PlainFullScreenAd() {
    companion object {
        /**
         * Ignores context and request, whereas the SDK's load uses both to fetch the ad.
         */
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) =
            deliver(adUnitId, InterstitialAd(), callback)
    }
}

abstract class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()
