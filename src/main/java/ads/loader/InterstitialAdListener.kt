/*
 * Bridges ad SDK callbacks for a full-screen ad to an optional FullScreenAdCallback, writes debug
 * logs when AppConfig.debug is set, and sends analytics events. onAdLoaded stores the ad's
 * AdSession in adResponse, and onPaidEvent later reads it to fill the revenue payload, falling
 * back to fixed values when no ad has loaded yet. onAdOpened and onClose update shared AdState
 * counters and timestamps, and the show count is also persisted to PrefKeys.mDayShowAdCount.
 * Callers set adInfo, listener and eventValue before the ad is requested so that the matching
 * events fire.
 */
package ads.loader

import android.util.Log
import ads.model.AppAdError
import ads.model.AdSession
import ads.model.AdUnit
import ads.revenue.AppPaidValue
import ads.revenue.PaidEventListener
import app.ads.interstitial.FullScreenAd
import app.analytics.AnalyticsUtils
import app.events2.EventPayloads
import app.util3.AnalyticsLogger
import app.listeners.FullScreenAdCallback
import prefs.PrefKeys

/**
 * Forwards ad callbacks to an optional FullScreenAdCallback and logs analytics. An empty eventValue
 * suppresses the request-level events, and a null or empty adInfo unit id suppresses the
 * placement-level ones.
 */
open class InterstitialAdListener(val adUnit: AdUnit) :
    ads.revenue.InterstitialAdListener, PaidEventListener {
    /**
     * Read for the click and show placement events and by onPaidEvent; while null, revenue is
     * posted but reportAdvProfit is skipped.
     */
    var adInfo: AdInfo? = null
    /**
     * Receives forwarded callbacks; when null, the logging and state updates still happen.
     */
    var listener: FullScreenAdCallback? = null
    /**
     * Set by onAdLoaded; null until then, which selects the fallback branch in onPaidEvent.
     */
    var adResponse: AdSession? = null
    var eventValue = ""
    final override fun onAdFailedToLoad(error: AppAdError, au: AdUnit) {
        listener?.onAdFailed(error, au)
        // Built for the debug log only, combining the unit identifier, error code, message and
        // placement id.
        val msgInfo = "${au.identifier} - msg ${error.code} ${error.message} - id : ${au.placementId}"
        if (AppConfig.debug) Log.i("network_disk","广告加载失败 -> $msgInfo")
        if (eventValue.isNotEmpty()) {
            val map = hashMapOf("value" to eventValue)
            // The error code is stored as a string because the event map holds only strings.
            map.put("code", "${error.code}")
            AnalyticsLogger.logEvent("ad_fail_and", map)
        }
    }

    final override fun onAdClicked() {
        listener?.onAdLoaded()
        val msg = "广告加点击 -> ${adUnit.identifier}"
        if (AppConfig.debug) Log.i("network_disk",msg)
        adInfo?.adUnitId?.takeIf { it.isNotEmpty() }?.let { unitId ->
            AnalyticsLogger.logEvent("ad_click_and", hashMapOf("value" to unitId))
        }
    }

    final override fun onAdOpened() {
        val msg = "广告展示成功 -> ${adUnit.identifier} "
        if (AppConfig.debug) Log.i("network_disk", msg)

        // Count consecutive shows under the same key and persist "key,count"
        val nowKey = AdState.currentKey()
        AdState.refresh()
        if (AdState.lastKey == nowKey) {
            AdState.sameCount++
        } else {
            AdState.sameCount = 0
        }
        PrefKeys.mDayShowAdCount = "$nowKey,${AdState.sameCount}"

        adInfo?.adUnitId?.takeIf { it.isNotEmpty() }?.let { unitId ->
            AnalyticsLogger.logEvent("ad_show_placement_and", hashMapOf("value" to unitId))
        }

        // The listener is told only after the counter and placement event have been recorded.
        listener?.onAdOpened()
    }

    final override fun onPaidEvent(adValue: AppPaidValue) {
        EventPayloads.providerHolder
        val currencyCode = adValue.currencyCode
        var network: String
        var requestId: String
        var adUnitId: String
        var header: String
        var parameters: String
        // Copied to a local so the null check smart-casts and a concurrent reassignment cannot
        // change the values mid-read.
        val currentAdResponse = adResponse
        if (currentAdResponse != null) {
            header = currentAdResponse.headline
            parameters = currentAdResponse.description ?: "22.0.0"
            requestId = currentAdResponse.adId
            adUnitId = currentAdResponse.sourceName
            network = currentAdResponse.label
        } else {
            header = ""
            parameters = "22.0.0"
            requestId = adUnit.placementId
            adUnitId = "admob"
            network = "Interstitial"
        }
        // Each key is filled from the session or fallback values, the paid value, its currency and
        // precision type, and the unit identifier.
        val deviceInfo = EventPayloads.buildDeviceInfo()
        deviceInfo.put("derision", "allude")
        deviceInfo.put("deface", adValue.value)
        deviceInfo.put("pleasant", currencyCode)
        deviceInfo.put("biracial",header)
        deviceInfo.put("karen",adUnitId)
        deviceInfo.put("descent",requestId)
        deviceInfo.put("dementia",adUnit.identifier)
        deviceInfo.put("other",network)
        deviceInfo.put("ahead","${adValue.precisionType}")
        deviceInfo.put("martyr", parameters)
        EventPayloads.postEvent(deviceInfo)
        // The generic revenue event has already been posted at this point; only the profit report
        // depends on adInfo.
        val adInfo = adInfo ?: return
        AnalyticsUtils.reportAdvProfit(adValue, adInfo)
    }

    final override fun onAdImpression() {
        val msg = "广告曝光 -> ${adUnit.identifier} "
        if (AppConfig.debug) Log.i("network_disk", msg)
    }

    final override fun onAdLoaded(ad: FullScreenAd, au: AdUnit) {
        // Stored before the listener is notified, so a paid event raised during or after that call
        // sees the session data.
        adResponse = ad.getAdInfo()
        listener?.onAdLoaded(ad, au)
        val msg = "广告加载成功 -> ${au.identifier} - level ${au.priority} - id : ${au.placementId}"
        if (AppConfig.debug) Log.i("network_disk",msg)

        if (eventValue.isNotEmpty()) {
            AnalyticsLogger.logEvent("ad_req_suc_and", hashMapOf("value" to eventValue))
        }
    }

    final override fun onAdFailedToShow(error: AppAdError) {
        val msg = "广告展示失败 -> ${adUnit.identifier} : ${error.message}"
        if (AppConfig.debug) Log.i("network_disk", msg)
        listener?.onAdFailedToShow(error)
    }

    /**
     * Left open, unlike the other callbacks, so subclasses can extend close handling.
     */
    override fun onClose() {
        val msg = "广告关闭 -> ${adUnit.identifier}"
        if (AppConfig.debug) Log.i("network_disk", msg)
        listener?.onClose()

        // Stamps both the global last-request time and this unit's last show time with the close
        // time, keyed by the unit identifier.
        val unitId = adUnit.identifier
        val currentTime = System.currentTimeMillis()
        AdState.lastRequestTime = currentTime
        AdState.lastShowTimes[unitId] = currentTime
    }
}
