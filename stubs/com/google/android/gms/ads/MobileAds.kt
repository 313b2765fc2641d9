// Stand-in for the Google Mobile Ads SDK (AdMob) public API: MobileAds.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import standin.PlainAd

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        // Completes at once with an empty status, unlike the SDK, which initializes adapters
        // first.
        PlainAd.main.post { listener.onInitializationComplete(object : InitializationStatus {}) }
    }
}
