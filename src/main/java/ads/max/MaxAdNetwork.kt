/*
 * Registers the AppLovin SDK as the "max" ad platform and hands out one new adapter per ad format.
 * initialize starts the SDK once and, two seconds later on the shared main handler, sets the
 * enabled flag. Until then the interstitial, native, rewarded and rewarded-interstitial factories
 * return null, so callers must treat null as not yet available.
 */
package ads.max

import ad.platform.AdPlatform
import ad.platform.AdPlatformRegistry
import ad.platform.PlatformInitCallback
import android.content.Context
import app.ads.interstitial.BaseInterstitialAd
import app.ads.interstitial.RewardedFullScreenAd
import app.ads.interstitial.AppOpenFullScreenAd
import app.nativead.NativeAdProvider
import app.nativead.NativeAdRenderer
import ads.model.AdInfo
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration

/**
 * 适用Max广告实现。
 */
class MaxAdNetwork : AdPlatform {
    /**
     * Set before the SDK call, so a second initialize returns at once even while the first is
     * still running.
     */
    private var initialized = false
    /**
     * Read by the create methods and set only by the delayed task in initialize, never by the SDK
     * completion lambda.
     */
    private var enabled = false
    /**
     * Every adapter passes this value as the platform name when it builds an AdSession.
     */
    override fun getName(): String = "max"

    /**
     * The adapters copy this string into each AdSession's description field.
     */
    override fun getVersion(): String {
        return "11.11.1"
    }

    override fun initialize(context: Context, callback: PlatformInitCallback) {
        if (initialized) {
            return
        }
        initialized = true
        val settings = AppLovinSdk.getInstance(context)
        settings.setMediationProvider(AppLovinMediationProvider.MAX)
        AppLovinSdk.initializeSdk(context.applicationContext) { configuration: AppLovinSdkConfiguration ->
            callback.onInitializationCompleted(
                this@MaxAdNetwork
            )
        }
        // After 2000 ms on the main handler, this enables adapter creation and notifies the
        // callback, whatever the SDK's own state is by then.
        AdPlatformRegistry.MAIN_HANDLER.postDelayed({
            enabled = true
            callback.onInitializationCompleted(this@MaxAdNetwork)
        }, 2000)
    }

    override fun createInterstitialAd(context: Context, info: AdInfo): BaseInterstitialAd? {
        return if (!enabled) null else MaxInterstitialAdapter(this)
    }

    /**
     * Not gated by enabled, so an app open adapter is returned even before the delayed task has
     * run.
     */
    override fun createAppOpenAd(context: Context, info: AdInfo): AppOpenFullScreenAd {
        return MaxAppOpenAdapter(this)
    }

    override fun createNativeAd(
        context: Context,
        info: AdInfo,
        render: NativeAdRenderer
    ): NativeAdProvider? {
        return if (!enabled) null else MaxNativeAdapter(this, render)
    }

    /**
     * Null until the SDK is enabled.
     */
    override fun createRewardedAd(context: Context, info: AdInfo): RewardedFullScreenAd? {
        return if (!enabled) null else MaxRewardedAdapter(
            this
        )
    }

    override fun createRewardedInterstitialAd(context: Context, info: AdInfo): RewardedFullScreenAd? {
        return if (!enabled) null else MaxRewardedInterstitialAdapter(
            this
        )
    }
}
