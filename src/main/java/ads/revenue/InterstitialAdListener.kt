package ads.revenue

import ads.model.AdError2
import ads.model.AdInfo
import app.ads.interstitial.InterstitialAd2

interface InterstitialAdListener {
    fun onAdFailedToLoad(error: AdError2, adInfo: AdInfo)
    fun onAdClicked()
    fun onAdOpened()
    fun onAdImpression()
    fun onAdLoaded(interstitialAd: InterstitialAd2, adInfo: AdInfo)
    /**
     * onAdFailedToShow carries only the error, with no AdInfo, unlike onAdFailedToLoad.
     */
    fun onAdFailedToShow(error: AdError2)
    fun onClose()
}
