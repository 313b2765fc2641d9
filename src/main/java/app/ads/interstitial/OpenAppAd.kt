package app.ads.interstitial

/**
 * Marker type that adds nothing to InterstitialAd2.
 */
interface OpenAppAd:InterstitialAd2{
}
