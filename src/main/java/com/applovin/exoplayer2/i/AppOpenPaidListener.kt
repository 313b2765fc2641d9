/*
 * Converts an ad's AdValue into an AppPaidValue (micros, currency, precision) and passes it to the
 * AppOpenAdWrapper's options listener. Nothing is reported while options is null.
 */
package com.applovin.exoplayer2.i

import ads.reward.AppOpenAdWrapper
import ads.revenue.AppPaidValue
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

/** Paid-event listener; [kind] 9 reports an app-open ad's revenue to the wrapper's paid listener. */
class AppOpenPaidListener(@JvmField val target: Any?, @JvmField val kind: Int) : OnPaidEventListener {
    override fun onPaidEvent(value: AdValue) {
        // target must be an AppOpenAdWrapper, or the cast throws.
        val listener = (target as AppOpenAdWrapper).options ?: return
        listener.onPaidEvent(AppPaidValue(value.valueMicros, value.currencyCode, value.precisionType))
    }
}
