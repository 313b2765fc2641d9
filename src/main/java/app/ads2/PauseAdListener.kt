/*
 * Reacts to load events for the pause-slot native ad. Failures and clicks are logged as analytics
 * events with the value "pause". When an ad finishes loading and the controller's shown flag is
 * set, the flag is cleared and the controller is asked to show again with the stored activity, id
 * and type.
 */
package app.ads2

import android.app.Activity
import app.nativead.NativeAdProvider
import app.util3.AnalyticsLogger
import ads.callback.AdLoadCallback
import ads.model.AppAdError
import ads.model.AdUnit
import com.tb.iplayer.VideoPlayActivity

class PauseAdListener(
    val controller: NativeAdController,
    activity: VideoPlayActivity,
    val adId: String,
    val adType: String
) : AdLoadCallback() {
    val activity: Activity = activity

    override fun onAdFailed(error: AppAdError, adUnit: AdUnit) {
        AnalyticsLogger.logEvent(
            "ad_fail_and", HashMap<String, String>().apply {
                put("value", "pause")
            }
        )
    }

    override fun onAdClicked() {
        AnalyticsLogger.logEvent(
            "ad_click_and", hashMapOf("value" to "pause")
        )
    }

    override fun onAdLoaded(ad: NativeAdProvider, adUnit: AdUnit) {
        super.onAdLoaded(ad, adUnit)
        val controller = this.controller
        if (controller.shown) {
            controller.shown = false
            controller.show(activity, adId, adType)
        }
    }
}
