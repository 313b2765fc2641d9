/*
 * Implements the ad platform contract on top of the Google Mobile Ads SDK. It reports a fixed name
 * and version, starts the SDK at most once, and creates a new wrapper for each ad format it is
 * asked for. Every create method ignores the context and request it receives and passes itself
 * into the wrapper, which later reads the name and version to label the ads it loads.
 */
package ads.reward

import android.content.Context

import ad.platform.AdPlatform
import ad.platform.PlatformInitCallback

import ads.model.AdInfo

import app.ads.interstitial.BaseInterstitialAd
import app.ads.interstitial.RewardedFullScreenAd
import app.ads.interstitial.AppOpenFullScreenAd

import app.nativead.NativeAdProvider
import app.nativead.NativeAdRenderer

import com.google.android.gms.ads.MobileAds

class AdMobAdapterFactory : AdPlatform {
    /**
     * This flag is set before the SDK call, so any later initialize() returns at once and its
     * callback is never invoked, even while the first call is still running.
     */
    private var initialized = false

    override fun getName(): String = "admob"

    override fun getVersion(): String = "22.0.0"

    override fun initialize(context: Context, callback: PlatformInitCallback) {
        if (initialized) return
        initialized = true
        MobileAds.initialize(context.applicationContext, AdInitListener(callback))
    }

    override fun createInterstitialAd(
        context: Context,
        request: AdInfo
    ): BaseInterstitialAd = InterstitialAdWrapper(this)

    override fun createAppOpenAd(
        context: Context,
        request: AdInfo
    ): AppOpenFullScreenAd = AppOpenAdWrapper(this)

    override fun createNativeAd(
        context: Context,
        request: AdInfo,
        renderer: NativeAdRenderer
    ): NativeAdProvider = NativeAdWrapper(factory = this, render = renderer)

    override fun createRewardedAd(
        context: Context,
        request: AdInfo
    ): RewardedFullScreenAd = AdmobRewardAd(this)

    override fun createRewardedInterstitialAd(
        context: Context,
        request: AdInfo
    ): RewardedFullScreenAd = AdmobRewardInterstitialAd(this)
}
