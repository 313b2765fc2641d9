/*
 * Races a splash timer against the open-ad request, and whichever finishes first wins. The load
 * and fail handlers dispose the timer, and the timer does nothing once cancelled is set. The
 * caller sets cancelled to silence late load, fail and timeout results.
 */
package ads.loader

import ads.model.AppAdError
import ads.model.AdInfo
import app.ads.interstitial.FullScreenAd
import app.listeners.FullScreenAdCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Splash open-ad loader: requests the "Open" slot for "cold-open" and gives up after the splash time
 * unless the ad has loaded or failed before.
 */
class AdLoader(private val listener: FullScreenAdCallback? = null) {
    @JvmField
    var cancelled = false

    @JvmField
    var disposable: Disposable? = null

    fun load(onTimeout: () -> Unit) {
        // Without a loaded config the wait is 10 seconds; a config with splash 5 gives 5.
        val seconds = (AdConfigHolder.config?.splashSeconds() ?: 10).toLong()
        disposable = Observable.timer(seconds, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { if (!cancelled) onTimeout() }
        AdManager.requestOpenAd("cold-open", object : FullScreenAdCallback() {
            override fun onAdLoaded(ad: FullScreenAd, info: AdInfo) {
                // Disposing here keeps onTimeout from firing after the ad has arrived.
                disposable?.dispose()
                if (!cancelled) listener?.onAdLoaded(ad, info)
            }

            override fun onAdFailed(error: AppAdError?, info: AdInfo) {
                disposable?.dispose()
                if (!cancelled) listener?.onAdFailed(error, info)
            }

            // The events below are forwarded even when cancelled is set.
            override fun onAdLoaded() { listener?.onAdLoaded() }
            override fun onAdOpened() { listener?.onAdOpened() }
            override fun onAdFailedToShow(error: AppAdError) { listener?.onAdFailedToShow(error) }
            override fun onClose() { listener?.onClose() }
        })
    }
}
