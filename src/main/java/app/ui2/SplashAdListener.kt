/*
 * Handles the cold-start open ad on the splash screen. A loaded ad is logged and shown, and either
 * a load failure or closing the ad stops the progress animation and goes to the main screen.
 * Display failures, clicks and impressions are only logged with the "open" value, without any
 * navigation.
 */
package app.ui2

import app.listeners.FullScreenAdCallback
import ads.model.AppAdError
import ads.model.AdInfo
import app.ads.interstitial.FullScreenAd
import app.util3.AnalyticsLogger
import com.tb.local.player.act.SplashActivity

class SplashAdListener(val activity: SplashActivity) : FullScreenAdCallback() {
    override fun onAdLoadFailed(error: AppAdError?) {
        // The animator is cancelled first, so a later update reaching 100 cannot start navigation
        // a second time.
        activity.cancelProgressAnimator()
        activity.navigateToMain()
    }

    override fun onAdLoaded(ad: FullScreenAd, au: AdInfo) {
        // The base handler runs before logging and showing, so its own load handling is kept.
        super.onAdLoaded(ad, au)
        AnalyticsLogger.logEvent("ad_req_suc_and", hashMapOf("value" to "cold-open"))
        activity.showOpenAd(ad)
    }

    override fun onAdFailed(error: AppAdError?, au: AdInfo) {
        AnalyticsLogger.logEvent("ad_fail_and", hashMapOf("value" to "open"))
    }

    override fun onAdClicked() {
        AnalyticsLogger.logEvent("ad_click_and", hashMapOf("value" to "open"))
    }

    override fun onAdShown() {
        AnalyticsLogger.logEvent("ad_show_placement_and", hashMapOf("value" to "open"))
    }

    override fun onClose() {
        activity.cancelProgressAnimator()
        activity.navigateToMain()
    }
}
