package app.ads.interstitial

/**
 * Marker type that adds nothing to FullScreenAd.
 */
interface AppOpenFullScreenAd:FullScreenAd{
}
