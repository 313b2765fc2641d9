/*
 * Forwards a platform's init result to onResult at most once per shared flag, and every call logs
 * when AppConfig.debug is on.
 */
package ad.platform

import android.util.Log
import ads.loader.AppConfig
import kotlin.jvm.internal.Ref.BooleanRef

/**
 * 广告平台初始化回调，防止重复回调初始化结果
 * @param platform 广告平台
 * @param initFlag 初始化标志，防止重复回调
 * @param onResult 初始化结果回调
 */
class PlatformInitCallback(
    private val platform: AdPlatform,
    private val initFlag: BooleanRef,
    private val onResult: (success: Boolean) -> Unit
) : (Boolean) -> Unit {

    fun onInitializationCompleted(platform: AdPlatform) = invoke(true)

    override fun invoke(success: Boolean) {
        val msg = "ad platform init success ${platform.getName()}"
        if (AppConfig.debug) {
            Log.i("network_disk", msg)
        }

        // Because initFlag is a BooleanRef that callers can share, only the first result to arrive
        // is reported; later results, failures included, are dropped.
        if (!initFlag.element) {
            initFlag.element = true
            onResult.invoke(success)
        }
    }
}
