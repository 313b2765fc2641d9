/*
 * Turns the Mobile Ads SDK's initialization-complete event into a platform callback, always
 * reporting true whatever status the SDK returns.
 */
package ads.reward

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

import ad.platform.PlatformInitCallback

class AdInitListener(private val callback: PlatformInitCallback) :
    OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        callback.invoke(true)
    }
}
