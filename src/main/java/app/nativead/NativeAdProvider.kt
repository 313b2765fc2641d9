/*
 * Contract for one native ad implementation: NativeAdLoader sets its paid and event listeners,
 * calls preload, and uses show and isReady once onAdLoaded has returned it.
 */
package app.nativead

import ads.model.AdInfo
import ads.model.AdSession
import ads.revenue.AdEventListener
import ads.revenue.PaidEventListener
import android.content.Context
import android.view.ViewGroup

interface NativeAdProvider {

    fun getResponseInfo(): AdSession?

    fun preload(context: Context, au: AdInfo)

    fun show(context: Context, container: ViewGroup)

    fun isReady(): Boolean

    fun setCallback(weadListener: AdEventListener?)

    fun setPaidListener(weadListener: PaidEventListener?)
}
