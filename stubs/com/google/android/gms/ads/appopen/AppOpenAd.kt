// Stand-in for the Google Mobile Ads SDK (AdMob): app-open ad.
package com.google.android.gms.ads.appopen

import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.PlainFullScreenAd

class AppOpenAd private constructor() : PlainFullScreenAd() {
    abstract class AppOpenAdLoadCallback : AdLoadCallback<AppOpenAd>()

    companion object {
        /**
         * Ignores the ad unit id and always loads, unlike the SDK.
         */
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: AppOpenAdLoadCallback) =
            deliver(AppOpenAd(), callback)
    }
}
