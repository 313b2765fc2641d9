/*
 * Callbacks for native ad events; a load success passes the provider and AdInfo, and a failure
 * passes the error and AdInfo.
 */
package ads.revenue

import ads.model.AppAdError
import ads.model.AdInfo
import app.nativead.NativeAdProvider

interface AdEventListener {
    fun onAdFailedToLoad(error: AppAdError, adInfo: AdInfo)
    fun onAdClicked()
    fun onAdOpened()
    fun onAdLoaded(adProvider: NativeAdProvider, adInfo: AdInfo)
    fun onClose()
}
