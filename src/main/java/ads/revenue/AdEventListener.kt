package ads.revenue

import ads.model.AdError2
import ads.model.AdInfo
import app.nativead.NativeAdProvider

interface AdEventListener {
    fun onPaid(adValue: AdError2, adInfo: AdInfo)
    fun onAdLoaded()
    fun onAdOpened()
    /**
     * Failure passes the NativeAdProvider involved rather than an error object.
     */
    fun onAdFailed(adProvider: NativeAdProvider, adInfo: AdInfo)
    fun onClose()
}
