/*
 * Converts an AdMob AdValue into the app's AppPaidValue and passes it to the wrapper's listener.
 */
package androidx.core.view

import ads.reward.NativeAdWrapper
import ads.revenue.AppPaidValue
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

/** Paid-event listener; [kind] 11 reports a native ad's revenue to the wrapper's paid listener. */
class NativePaidListener(@JvmField val target: Any?, @JvmField val kind: Int) : OnPaidEventListener {
    override fun onPaidEvent(value: AdValue) {
        // kind is not checked here, and when no listener is set the event is dropped.
        val listener = (target as NativeAdWrapper).nativeCallback ?: return
        listener.onPaidEvent(AppPaidValue(value.valueMicros, value.currencyCode, value.precisionType))
    }
}
