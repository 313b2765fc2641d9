/*
 * Loads a native ad by trying ad configurations in turn until one succeeds. loadNative asks the
 * platform registry for a provider that matches the ad source, routes that provider's revenue and
 * event callbacks to this loader's own listeners, then starts the provider's preload. A successful
 * load keeps the provider as the delegate and records this loader in AdCache with an expiry. A
 * failed load takes the next AdInfo from pendingRequests and retries, and the failure reaches the
 * callback only when no entries are left. show forwards to the delegate, so it has no effect, and
 * isReady is false, until a load has succeeded.
 */
package app.nativead

import ads.loader.AdCache
import ads.loader.AppConfig
import ads.loader.CacheEntry
import ads.model.AppAdError
import ads.model.AdInfo
import ads.model.AdSession
import ads.revenue.AdEventListener
import ads.revenue.AppPaidValue
import ads.revenue.PaidEventListener
import ad.platform.AdPlatformRegistry
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewGroup

class NativeAdLoader : NativeAdProvider {

    /**
     * Provider whose load succeeded, set in onAdLoaded; show and isReady go through it and do
     * nothing useful while it is null.
     */
    private var delegate: NativeAdProvider? = null

    /**
     * Outer listener that receives load results and the click, open and close events of whichever
     * provider is current.
     */
    internal var callback: AdEventListener? = null


    /**
     * Handler bound to the main looper; the shown code uses it only to remove timeoutTask.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    private var responseInfo: AdSession? = null
    /**
     * Fallback AdInfo entries that handleLoadFailure takes from the front, one per failed attempt,
     * so list order is the order in which they are tried.
     */
    var pendingRequests: ArrayList<AdInfo>? = null
    internal var paidListener: PaidEventListener? = null
    var loading = false

    override fun getResponseInfo(): AdSession? {
        return responseInfo
    }

    // removed from the main handler once loading has finished
    val timeoutTask: Runnable = Runnable { }

    override fun preload(context: Context, ad: AdInfo) {

    }

    override fun show(context: Context, container: ViewGroup) {

        delegate?.show(context, container)
    }

    override fun setCallback(weadListener: AdEventListener?) {
        callback = weadListener
    }

    override fun setPaidListener(weadListener: PaidEventListener?) {
        paidListener = weadListener
    }

    /**
     * Each call creates a fresh provider; if no platform matches adSource, or the platform returns
     * no provider, the failure path runs at once with error code 0 and may move on to the next
     * queued AdInfo.
     */
    fun loadNative(context: Context, ads: AdInfo, renderer: NativeAdRenderer) {
        if (AppConfig.debug)
            Log.i("network_disk", "native load -> ${ads.identifier} - level ${ads.priority} - id : ${ads.placementId}")
        val platform = AdPlatformRegistry.findPlatformByName(ads.adSource)
        val provider = platform?.createNativeAd(context, ads, renderer)
        if (provider == null) {
            handleLoadFailure(context, renderer, ads, AppAdError("find platform failed ${ads.adSource}", 0))
            return
        }
        // paidListener is read when each event arrives, so a later setPaidListener call still
        // receives revenue from a provider that is already loading.
        provider.setPaidListener(object : PaidEventListener {
            override fun onPaidEvent(paidValue: AppPaidValue) {
                if (AppConfig.debug)
                    Log.i("network_disk", "onPaidEvent ${paidValue.value} - ${paidValue.currencyCode}")

                paidListener?.onPaidEvent(paidValue)
            }
        })
        provider.setCallback(object : AdEventListener {
            override fun onAdClicked() {
                callback?.onAdClicked()
            }

            override fun onAdOpened() {
                callback?.onAdOpened()
            }

            // A finished load: the provider becomes the
            // delegate, its session is kept, and this loader is cached.
            override fun onAdLoaded(nativeAdWrap: NativeAdProvider, au: AdInfo) {
                this@NativeAdLoader.delegate = nativeAdWrap
                loading = false
                responseInfo = nativeAdWrap.getResponseInfo()

                // Looks for an entry under this identifier that holds this same loader instance,
                // compared by reference.
                val cachedEntries = AdCache.nativeEntries[au.identifier]
                var cachedEntry: CacheEntry<NativeAdLoader>? = null
                if (!cachedEntries.isNullOrEmpty()) {

                    val tmp = cachedEntries.firstOrNull { it.cache == this@NativeAdLoader }
                    if (tmp != null) {
                        cachedEntry = tmp
                    }
                }
                // The expiry is the current time plus the AdInfo's timestampMillis; for example, a
                // time of 1,000,000 and a value of 60,000 give 1,060,000.
                val expire = System.currentTimeMillis() + au.timestampMillis

                // A loader gets only one entry per identifier; loading again only moves the
                // existing entry's expiry forward.
                if (cachedEntry == null) {

                    AdCache.add(au.identifier, this@NativeAdLoader, expire)

                } else {
                    cachedEntry.expiry = expire
                }
                mainHandler.removeCallbacks(timeoutTask)

                // The listener gets this loader, not the inner provider, so later show and isReady
                // calls go through the wrapper.
                callback?.onAdLoaded(this@NativeAdLoader, au)

                if (AppConfig.debug)
                    Log.i("network_disk", "native loadloaded -> ${ads.identifier} - level ${ads.priority}")
            }

            // The provider's onAdFailedToLoad means this attempt failed, so the next queued AdInfo gets its
            // turn.
            override fun onAdFailedToLoad(error: AppAdError, au: AdInfo) {
                handleLoadFailure(context, renderer, au, error)
            }

            override fun onClose() {
                callback?.onClose()
            }

        })
        provider.preload(context, ads)
    }

    /**
     * au is the AdInfo that failed. With pendingRequests [B, C]: when A fails, B is loaded; when B
     * fails, C is loaded; when C fails the list is empty, so this loader is removed from AdCache
     * under C's identifier and C's error is reported.
     */
    fun handleLoadFailure(context: Context, renderer: NativeAdRenderer, au: AdInfo, error: AppAdError) {
        val next = pendingRequests?.let { if (it.isNotEmpty()) it.removeAt(0) else null }
        if (next == null) {
            loading = false
            mainHandler.removeCallbacks(timeoutTask)
            AdCache.remove(au.identifier, this)
            callback?.onAdFailedToLoad(error, au)
            if (AppConfig.debug)
                Log.i("network_disk", "native loadFailed -> ${error.message}")
        } else {
            loadNative(context, next, renderer)
        }
    }

    /**
     * True only when a delegate exists and that delegate reports that it is ready.
     */
    override fun isReady(): Boolean = delegate?.isReady() == true

}
