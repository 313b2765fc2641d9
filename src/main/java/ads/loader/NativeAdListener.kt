/*
 * Mirrors the interstitial listener for native ads: it logs request success or failure when
 * eventValue is non-empty, logs clicks when adInfo has a non-empty unit id, and forwards load,
 * fail and click to an optional AdLoadCallback. onAdLoaded saves the provider's response info into
 * adResponse, and onPaidEvent uses it to build and post the revenue payload. Opening and closing
 * carry no behaviour, and no shared AdState is touched.
 */
package ads.loader

import ads.model.AppAdError
import ads.model.AdSession
import ads.model.AdUnit
import ads.revenue.AdEventListener
import ads.revenue.AppPaidValue
import ads.revenue.PaidEventListener
import app.analytics.AnalyticsUtils
import app.events2.EventPayloads
import app.nativead.NativeAdProvider
import app.util3.AnalyticsLogger
import ads.callback.AdLoadCallback

open class NativeAdListener(val adUnit: AdUnit) : AdEventListener,
    PaidEventListener {
    /**
     * When null, click events and reportAdvProfit are skipped.
     */
    var adInfo: AdInfo? = null
    var listener: AdLoadCallback? = null
    var adResponse: AdSession? = null
    /**
     * Left empty to suppress the load success and failure events.
     */
    var eventValue = ""

    final override fun onAdFailedToLoad(error: AppAdError, au: AdUnit) {
        if (eventValue.isNotEmpty()) {
            val map = hashMapOf("value" to eventValue)
            // Unlike the interstitial listener, the "code" entry carries the error message rather
            // than the numeric code.
            map.put("code", error.message)
            AnalyticsLogger.logEvent("ad_fail_and", map)
        }
        // Analytics are logged before the listener is notified.
        listener?.onAdFailed(error, au)
    }

    final override fun onAdClicked() {
        adInfo?.adUnitId?.takeIf { it.isNotEmpty() }?.let { unitId ->
            AnalyticsLogger.logEvent("ad_click_and", hashMapOf("value" to unitId))
        }
        listener?.onAdClicked()
    }

    /**
     * Open and empty, so subclasses may react to opening.
     */
    override fun onAdOpened() {
    }

    final override fun onPaidEvent(adValue: AppPaidValue) {
        EventPayloads.providerHolder
        val currencyCode = adValue.currencyCode
        var network: String
        var requestId: String
        var adUnitId: String
        var header: String
        var parameters: String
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
            network = "Native"
        }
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
        val adInfo = adInfo ?: return
        AnalyticsUtils.reportAdvProfit(adValue, adInfo)
    }

    final override fun onClose() {
    }

    final override fun onAdLoaded(ad: NativeAdProvider, au: AdUnit) {
        // onPaidEvent reads this response info; it stays null until the first successful load.
        adResponse = ad.getResponseInfo()
        if (eventValue.isNotEmpty()) {
            AnalyticsLogger.logEvent("ad_req_suc_and", hashMapOf("value" to eventValue))
        }
        listener?.onAdLoaded(ad, au)
    }
}
