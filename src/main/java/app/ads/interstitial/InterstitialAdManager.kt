/*
 * Loads one full-screen ad by walking a waterfall of AdInfo entries in order until one loads, then
 * acts as that ad for callers. startLoading takes the first entry, sets the loading flag, arms a
 * ten-minute timeout and registers this manager in AdCache, then loadPlatformAd builds the
 * platform ad and wires its listeners back to this manager's listeners. A success stores the ad,
 * clears the loading flag and timeout and sets the cache expiry. A failure makes onLoadFailed pull
 * the next entry from the same list, and only an exhausted list reports failure and drops the
 * cache entry.
 */
package app.ads.interstitial

import ad.platform.AdPlatformRegistry
import ads.loader.AdCache
import ads.loader.AppConfig
import ads.model.AppAdError
import ads.model.AdInfo
import ads.model.AdSession
import ads.revenue.AppPaidValue
import ads.revenue.InterstitialAdListener
import ads.revenue.PaidEventListener
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

 class InterstitialAdManager : FullScreenAd {

    /**
     * The ad that last finished loading; show clears it, so each loaded ad is shown at most once.
     */
    private var currentAd: FullScreenAd? = null
    internal var adListener: InterstitialAdListener? = null
    internal var paidEventListener: PaidEventListener? = null
    var loading = false
    private var waterfall: ArrayList<AdInfo>? = null
    private var adInfo: AdSession? = null

     private val handler = Handler(Looper.getMainLooper())
     // Clears the loading flag when a load takes too long
     private val timeoutTask = Runnable {
         loading = false
     }

     /**
      * A single-entry list, so a failure here has no fallback entry to try.
      */
     override fun load(context: Context, info: AdInfo) {
        startLoading(context, arrayListOf(info))
    }

     override fun isReady(): Boolean {
        // Comparing to true makes a missing ad count as not ready.
        return currentAd?.isReady()==true
    }
    override fun setAdListener(listener:InterstitialAdListener) {
        this.adListener=listener
    }

    override fun setPaidEventListener(listener: PaidEventListener) {
        this.paidEventListener=listener
    }

    override fun show(activity: Activity) {
        currentAd?.show(activity)
        // After this, isReady is false until another load succeeds.
        currentAd=null
    }

     override fun getAdInfo(): AdSession? {
        return this.adInfo
    }

     fun startLoading(
        context: Context,
        infoList: ArrayList<AdInfo>
    ) {

        // A call made while a load is running is dropped, even if its list differs.
        if (loading) return
        waterfall=infoList
        // removeAt changes the caller's list; waterfall points at the same list, so whatever
        // remains is the fallback queue. An empty list returns without setting loading or calling
        // any listener.
        val info: AdInfo? = if (infoList.isEmpty()) null else infoList.removeAt(0)
        if (info == null) {
            return
        }
        loading=true

        // 10 * 60 * 1000 = 600000 ms. The task only clears the loading flag so a new load can
        // start; it does not stop the platform load.
        handler.postDelayed(timeoutTask, 10 * 60 * 1000L)
        // Registered with expiry 0 while loading; onAdLoaded overwrites the expiry and a final
        // failure removes the entry.
        AdCache.put(info.identifier, this@InterstitialAdManager, 0)
        loadPlatformAd(context,info)
    }
    private fun loadPlatformAd(context: Context, adInfo: AdInfo) {
        if (AppConfig.debug) {
            Log.i("network_disk", "inter load -> ${adInfo.identifier} - level ${adInfo.priority} - id : ${adInfo.placementId}")
        }
        val platform = AdPlatformRegistry.findPlatformByName(adInfo.adSource)
        // adType is matched ignoring case; any value other than the three named ones builds an
        // interstitial, and an unknown adSource gives null.
        val ad=when{
            platform == null -> null
            adInfo.adType.equals("Reward", ignoreCase = true) -> platform.createRewardedAd(context, adInfo)
            adInfo.adType.equals("RewardInterstitial", ignoreCase = true) -> platform.createRewardedInterstitialAd(context, adInfo)
            adInfo.adType.equals("Open", ignoreCase = true) -> platform.createAppOpenAd(context, adInfo)
            else -> platform.createInterstitialAd(context, adInfo)
        }
        if (ad==null)
        {
            // A missing platform counts as a load failure, so the next waterfall entry is tried.
            onLoadFailed(context, adInfo,AppAdError("find platform failed ${adInfo.adSource}",0))
            return
        }
        // The forwarders read this manager's listener fields when each event fires, so listeners
        // set after the load still receive events.
        ad.setPaidEventListener(object : PaidEventListener {
            override fun onPaidEvent(value: AppPaidValue) {
                if (AppConfig.debug) {
                    Log.i("network_disk", "onPaidEvent ${value.value} - ${value.currencyCode}")
                }
                paidEventListener?.onPaidEvent(value)
            }
        })
        ad.setAdListener(object : InterstitialAdListener {
            override fun onAdClicked() {
                adListener?.onAdClicked()
            }
            override fun onAdOpened() {
                adListener?.onAdOpened()
            }
            override fun onAdImpression() {
                adListener?.onAdImpression()
            }
            override fun onAdLoaded(currentAd: FullScreenAd, info: AdInfo) {
                this@InterstitialAdManager.currentAd =currentAd
                this@InterstitialAdManager.loading=false
                this@InterstitialAdManager.adInfo=currentAd.getAdInfo()
                val cachedAd = AdCache[info.identifier]
                // Expiry is now plus the entry's timestampMillis, e.g. now 1000000 with
                // timestampMillis 3600000 gives 4600000.
                val expired = System.currentTimeMillis() + (info.timestampMillis);
                if (cachedAd == null) {
                    AdCache.put(info.identifier, this@InterstitialAdManager, expired)
                } else {
                    cachedAd.expiry=expired
                }
                handler.removeCallbacks(timeoutTask)
                // Passes this manager rather than the platform ad, so callers keep showing through
                // the manager.
                adListener?.onAdLoaded(this@InterstitialAdManager, info)
                if (AppConfig.debug) {
                    Log.i("network_disk", "on ad loaded ${info.placementId}")
                }
            }
            override fun onAdFailedToLoad(error: AppAdError, info: AdInfo) {
                onLoadFailed(context,info,error )
            }
            override fun onAdFailedToShow(error: AppAdError) {
                adListener?.onAdFailedToShow(error)
            }
            override fun onClose() {
                adListener?.onClose()
            }
        })
        ad.load(context, adInfo)
    }
    private fun onLoadFailed(context: Context, adInfo: AdInfo,error: AppAdError ) {
        val pending = waterfall
        // Consumes the next entry from the shared list, so each entry is tried at most once per
        // startLoading.
        val nextInfo = if (pending.isNullOrEmpty()) null else pending.removeAt(0)
        val message=error.message
        if (nextInfo == null) {
            loading = false
            handler.removeCallbacks(timeoutTask)
            // Only the last failure reaches the listener, with the AdInfo that was tried last.
            AdCache.remove(adInfo.identifier)
            adListener?.onAdFailedToLoad(error,adInfo)
            if (AppConfig.debug) {
                Log.i("network_disk", "on ad loadFailed ${adInfo.placementId} - $message")
            }
        } else {
            if (AppConfig.debug) {
                Log.e("network_disk", "appInterstitial loadFailed try next level : $message")
            }
            loadPlatformAd(context,nextInfo)
        }
    }

 }
