package ads.revenue

import ads.model.AdError2
import ads.model.AdInfo
import app.ads.interstitial.InterstitialAd2

interface InterstitialAdListener {
    fun onPaid(adValue: AdError2, adInfo: AdInfo)
    fun onAdLoaded()
    fun onAdOpened()
    fun onAdClicked()
    fun onAdFailed(interstitialAd: InterstitialAd2, adInfo: AdInfo)
    /**
     * onPaidValue carries only the value, with no AdInfo, unlike onPaid.
     */
    fun onPaidValue(adValue: AdError2)
    fun onClose()
}
