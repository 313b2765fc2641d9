/*
 * Each ad takes its unit through load, reports readiness with isReady and is shown on an Activity.
 * Event and revenue listeners are set separately, and getAdInfo may return null.
 */
package app.ads.interstitial

import ads.model.AdInfo
import ads.model.AdSession
import ads.revenue.InterstitialAdListener
import ads.revenue.PaidEventListener
import android.app.Activity
import android.content.Context

/**
 * Shared contract for ads that can be loaded and shown. The manager implements it and also wraps
 * platform instances of it.
 */
interface FullScreenAd {
    fun load(context: Context,adInfo:AdInfo)
    fun getAdInfo(): AdSession?
    fun setAdListener(listener: InterstitialAdListener)
    fun isReady(): Boolean
    fun show(activity: Activity)
    fun setPaidEventListener(listener: PaidEventListener)
}
