/*
 * Open base listener for native ad loads: subclasses override only the events they need, and the
 * other events do nothing.
 */
package ads.callback

import ads.model.AppAdError
import ads.model.AdInfo
import app.nativead.NativeAdProvider

/** Base of the app's native ad listeners; every event is a no-op until overridden. */
open class AdLoadCallback {
    open fun onAdLoaded(ad: NativeAdProvider, info: AdInfo) {}

    open fun onAdFailed(error: AppAdError, info: AdInfo) {}

    open fun onAdClicked() {}
}
