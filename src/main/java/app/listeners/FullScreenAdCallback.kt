/*
 * Subclasses override only the events they need. Some events forward to another: load failure with
 * info reaches onAdLoadFailed, opening reaches onAdShown, and the argument-less onAdLoaded reaches
 * onAdClicked. Each forward holds only while the forwarding method is not overridden without a
 * super call.
 */
package app.listeners

import ads.model.AppAdError
import ads.model.AdInfo
import app.ads.interstitial.FullScreenAd
import org.json.JSONObject

/**
 * Base of the app's full-screen ad listeners; every event is a no-op until overridden. onAdLoaded()
 * without arguments is the click: InterstitialAdListener.onAdClicked calls it.
 */
open class FullScreenAdCallback {
    /**
     * Receives the loaded ad and its info; no other event forwards here.
     */
    open fun onAdLoaded(ad: FullScreenAd, info: AdInfo) {}

    /** Load failed; also tells onAdLoadFailed. */
    open fun onAdFailed(error: AppAdError?, info: AdInfo) = onAdLoadFailed(error)

    open fun onAdLoadFailed(error: AppAdError?) {}

    open fun onAdLoaded() = onAdClicked()

    open fun onAdClicked() {}

    open fun onAdOpened() = onAdShown()

    open fun onAdShown() {}

    /** The ad failed to show. */
    open fun onAdFailedToShow(error: AppAdError) {}

    open fun onClose() {}

    companion object {
        /** Wraps the encrypted app-events body as the upload's JSON. */
        @JvmField
        val DEFAULT = io.reactivex.rxjava3.functions.Function<String, JSONObject> { JSONObject().put("data", it) }
    }
}
