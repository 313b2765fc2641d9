package ads.revenue

import ads.model.AdError2
import ads.model.AdInfo
import app.nativead.NativeAdProvider

interface AdEventListener {
    fun onAdFailedToLoad(error: AdError2, adInfo: AdInfo)
    fun onAdClicked()
    fun onAdOpened()
    /**
     * Failure passes the NativeAdProvider involved rather than an error object.
     */
    fun onAdLoaded(adProvider: NativeAdProvider, adInfo: AdInfo)
    fun onClose()
}
