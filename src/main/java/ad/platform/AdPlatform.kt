package ad.platform

import android.content.Context
import ads.model.AdInfo
import app.ads.interstitial.BaseInterstitialAd
import app.ads.interstitial.RewardedFullScreenAd
import app.ads.interstitial.AppOpenFullScreenAd
import app.nativead.NativeAdProvider
import app.nativead.NativeAdRenderer

/**
 * 广告平台接口
 */
interface AdPlatform {
    /** 平台名称，用于日志和按来源查找 */
    fun getName(): String

    /** SDK版本 */
    fun getVersion(): String

    /**
     * 初始化平台SDK
     */
    fun initialize(context: Context, callback: PlatformInitCallback)

    /** 创建插屏广告 */
    fun createInterstitialAd(context: Context, adInfo: AdInfo): BaseInterstitialAd?

    /** 创建开屏广告 */
    fun createAppOpenAd(context: Context, adInfo: AdInfo): AppOpenFullScreenAd

    /** 创建原生广告 */
    fun createNativeAd(
        context: Context, adInfo: AdInfo, adViewRenderer: NativeAdRenderer
    ): NativeAdProvider?

    /** 创建激励广告 */
    fun createRewardedAd(context: Context, adInfo: AdInfo): RewardedFullScreenAd?

    /** 创建激励插屏广告 */
    fun createRewardedInterstitialAd(context: Context, adInfo: AdInfo): RewardedFullScreenAd?
}
