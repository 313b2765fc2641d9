package ads.revenue

import ads.model.AppAdError
import ads.model.AdInfo
import app.ads.interstitial.FullScreenAd

interface InterstitialAdListener {
    fun onAdFailedToLoad(error: AppAdError, adInfo: AdInfo)
    fun onAdClicked()
    fun onAdOpened()
    fun onAdImpression()
    fun onAdLoaded(interstitialAd: FullScreenAd, adInfo: AdInfo)
    /**
     * onAdFailedToShow carries only the error, with no AdInfo, unlike onAdFailedToLoad.
     */
    fun onAdFailedToShow(error: AppAdError)
    fun onClose()
}
