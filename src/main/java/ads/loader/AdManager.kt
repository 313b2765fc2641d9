/*
 * Decides when full-screen ads may be shown and keeps the ad caches filled for the slots "Open",
 * "playEnd", "download", "nativeList" and "nativePlay". Each request method maps one config list
 * from AdConfigHolder.config into AdInfo entries. Full-screen slots then go to requestAdLoad,
 * which drives one InterstitialAdManager, and native slots go to loadAdsBatch, which drives
 * NativeAdLoader entries. Both check connectivity, sort by priority and reuse AdCache entries
 * before starting a load. showAd gates display on connectivity, the play-count cap and
 * isIntervalElapsed, shows and consumes a cached ad, and otherwise calls dispatchAdRequest to
 * refill the cache. Shared state lives in AdState (last request and show times, sameCount) and
 * AdConfigHolder.
 */
package ads.loader

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.ConnectivityManager
import android.util.Log
import app.ads.NativeAdViewProvider
import app.ads.interstitial.InterstitialAdManager
import app.ads2.PauseAdListener
import ads.callback.AdLoadCallback
import app.listeners.FullScreenAdCallback
import app.nativead.NativeAdProvider
import app.nativead.NativeAdLoader
import app.nativead.NativeAdRenderer
import app.share.feed.AdLoadListener
import app.ui.ActivityLifecycleTracker
import app.util3.AnalyticsLogger
import ads.model.AppAdError
import ads.model.AdInfo
import com.tb.local.player.TheApplication

object AdManager {
    /**
     * Read here only by the debug log in requestOpenAd; nothing in this object assigns it.
     */
    var initialized = false

    /**
     * 是否已经超过间隔时间
     */
    fun isIntervalElapsed(type: String): Boolean {
        val currentTime = System.currentTimeMillis()
        val lastRequest = AdState.lastRequestTime
        val lastShow = AdState.lastShowTimes[type] ?: 0L
        // Interval is in seconds, like diff below. For "download", downloadInterval is used unless
        // it is 0 or the config is missing; then the general interval applies, and 60 if there is
        // no config. Example: downloadInterval 0 and interval 30 give 30.
        var interval: Int
        if ("download" == type) {
            interval = AdConfigHolder.config?.downloadInterval ?: 0
            if (interval == 0) {
                interval = AdConfigHolder.config?.interval ?: 60
            }
        } else {
            interval = AdConfigHolder.config?.interval ?: 60
        }
        // Whole seconds since the last request of any type; integer division truncates, so 59.9 s
        // counts as 59.
        val diff = (currentTime - lastRequest) / 1000
        // A "download" check whose last show time equals the global last request time compares
        // only the interval against diff. Every other case must pass both the global cooldown and
        // the per-type interval.
        if (lastRequest == lastShow && type == "download") {
            if (diff < interval) {
                if (AppConfig.debug)
                    Log.i("network_disk", "下载广告位置小于间隔时间" + interval + " " + diff)
                return false
            }
        } else {
            // 先检查冷却时间
            val cooldown = (AdConfigHolder.config?.cooldown ?: 60).toLong()
            if (diff < cooldown) {
                if (AppConfig.debug)
                    Log.i("network_disk", "广告展示小于冷却时间 diff ${diff}")
                return false
            }
            // Seconds since this type last showed; a type never shown counts from 0, so this
            // passes. Example: cooldown 60, interval 120, last request 90 s ago and this type
            // shown 100 s ago: 90 passes the cooldown, 100 < 120 fails.
            val same = (currentTime - (AdState.lastShowTimes[type] ?: 0L)) / 1000
            if (same < interval) {
                if (AppConfig.debug)
                    Log.i("network_disk", "广告展示小于冷却时间 same ${same}")
                return false
            }
        }
        return true
    }

    /**
     * 把广告放进缓存
     */
    fun dispatchAdRequest(name: String, scene: String) {
        // Names are case-sensitive and unknown names are ignored. Every branch passes a null
        // listener, so a refill started here reports to no caller.
        when (name) {
            "nativeList" -> requestNativeListAd(scene, null)
            "nativePlay" -> requestNativePlayAd(scene, null)
            "Open" -> requestOpenAd(scene, null)
            "playEnd" -> requestPlayEndAd(scene)
            "download" -> requestDownloadAd(scene)
        }
    }

    /**
     * 排序 看看用哪个广告
     */
    fun requestAdLoad(
        context: ContextWrapper, configs: ArrayList<AdInfo>,
        listener: FullScreenAdCallback?
    ) {
        // Without an available active network, the failure is reported at once with an AdInfo
        // whose fields are all empty or zero, since no config has been chosen yet.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.getActiveNetworkInfo()
        val isConnected = activeNetwork != null && activeNetwork.isAvailable()
        if (!isConnected) {
            if (AppConfig.debug)
                Log.i("network_disk", "无网络不加载广告")
            listener?.onAdFailed(
                AppAdError("无网络不加载广告", -1),
                AdInfo("", "", 0, "", 0L, "", "")
            )
            return
        }
        // Copies the list so sorting leaves the caller's list unchanged. After sorting with
        // PriorityComparator, index 0 decides the cache key and the cap report.
        val tempList = ArrayList(configs)
        if (tempList.size > 1) {
            tempList.sortWith(PriorityComparator())
        }
        // An empty config list returns without calling the listener.
        if (tempList.isEmpty()) {
            return
        }
        val info = tempList[0]
        // 广告播放次数已经达到了上限值
        if (isMaxPlayReached()) {
            if (AppConfig.debug)
                Log.i("network_disk", "" + AdState.sameCount)
            listener?.onAdFailed(
                AppAdError("广告播放次数达到了最大值不执行加载广告", -1),
                info
            )

            return
        }

        // Entries under this key are assumed to hold an InterstitialAdManager; the cast throws
        // otherwise.
        val old = AdCache.get(info.identifier)
        if (old != null) {
            val ad = old.cache as InterstitialAdManager
            if (ad.loading) {
                // 上一次请求还在加载中
                if (AppConfig.debug)
                    Log.i("network_disk", "上一次广告正在加载中 .... 所以不加载广告")
                // While a load is still running, the new listener replaces the old one on that
                // loader, so only the latest caller gets the result.
                if (ad.adListener is InterstitialAdListener) {
                    (ad.adListener as InterstitialAdListener).listener = listener;
                }
                return
            }

            // A cached ad that is both valid and ready is handed over directly, with no new
            // request.
            if (old.isValid() && ad.isReady()) {
                // 已经有缓存了
                if (AppConfig.debug)
                    Log.i("network_disk", "上一次缓存的广告还在有效期内 所以不加载广告")
                listener?.onAdLoaded(ad, info)
                return
            }
        }

        if (AppConfig.debug)
            Log.i("network_disk", "" + info.placementId + " : " + info.scene)

        // 从头开始加载
        val ad = InterstitialAdManager()
        val adListener: InterstitialAdListener = InterstitialAdListener(info)
        adListener.eventValue = info.scene
        adListener.listener = listener
        ad.adListener = adListener
        ad.paidEventListener = adListener
        // The new manager gets the whole sorted list. Its listener also receives paid events and
        // carries the scene as the event value.
        ad.startLoading(context, tempList)
    }

    /**
     * 展示播放结束广告 activity 要展示广告的页面
     */
    fun showPlayEndAd(activity: Activity, info: AdShowInfo, listener: FullScreenAdCallback?): Boolean {
        // Logs the show attempt before any gating, so the event fires even when nothing is shown.
        AnalyticsLogger.logEvent("ad_need_show_and", hashMapOf("value" to info.adUnitId))
        val show = showAd(activity, "playEnd", info, listener)
        return show
    }

    fun showDownloadAd(activity: Activity, info: AdShowInfo, listener: FullScreenAdCallback?): Boolean {
        AnalyticsLogger.logEvent("ad_need_show_and", hashMapOf("value" to info.adUnitId))
        val show = showAd(activity, "download", info, listener)
        return show
    }

    fun showAd(activity: Activity, type: String, info: AdShowInfo, listener: FullScreenAdCallback?): Boolean {
        var fromCache = false

        // Unified network and play count checks
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.getActiveNetworkInfo()
        val isConnected = activeNetwork != null && activeNetwork.isAvailable()
        if (!isConnected) {
            if (AppConfig.debug)
                Log.i("network_disk", "无网络不展示广告")
            return false
        }

        // isMaxPlayReached runs first and logs when the cap is hit. Because && short-circuits,
        // isIntervalElapsed is only checked under the cap. Neither failure triggers a refill.
        val canShow = !isMaxPlayReached().also { isMax ->
            if (isMax && AppConfig.debug) Log.i("network_disk", "广告播放次数达到了最大值 ${AdState.sameCount}")
        } && isIntervalElapsed(type)

        if (!canShow) {
            return false
        }

        if (AppConfig.debug)
            Log.i("network_disk", "${type} ${info.adUnitId}")

        // Retrieve from the cache
        val old = AdCache.get(type)
        // Shown ads are looked up by slot type, not by the AdInfo identifier that requestAdLoad
        // uses.
        if (old == null) {
            if (AppConfig.debug)
                Log.i("network_disk", "展示广告失败 没有缓存广告 ${type}")
        } else {
            val ad = old.cache as InterstitialAdManager
            if (ad.isReady()) {
                if (old.isValid()) {
                    // 监听
                    if (ad.adListener is InterstitialAdListener) {
                        (ad.adListener as InterstitialAdListener).adInfo = info
                        // Stores the show-time info on the ad's listener, but replaces the
                        // caller's listener only when a new one is given. consume then drops the
                        // entry so the same ad is not shown twice.
                        if (listener != null) {
                            (ad.adListener as InterstitialAdListener).listener = listener
                        }
                    }
                    ad.show(activity)
                    // Remove from cache
                    AdCache.consume(type)
                    fromCache = true
                } else {
                    if (AppConfig.debug)
                        Log.i("network_disk", "展示广告失败 缓存广告已过期  ${type}")
                } // Ad expired
            } else {
                if (AppConfig.debug)
                    Log.i("network_disk", "展示广告失败 广告正在加载中 ${type}")
            }
        }

        if (AppConfig.debug)
            Log.i("network_disk", "showInterOrLoad : $fromCache")

        // A missing, expired or still-loading cache entry starts a refill for this type, with
        // adUnitId used as the scene (empty when null). The method still returns false.
        if (!fromCache) {
            if (AppConfig.debug)
                Log.i("network_disk", "${type}")
            // 加载新广告并缓存
            dispatchAdRequest(type, info.adUnitId ?: "")

        }
        return fromCache
    }

    // Check if the ad play count has reached the configured maximum
    fun isMaxPlayReached(): Boolean {
        // With no config, the cap defaults to 100. Example: sameCount 100 and max 100 gives true,
        // which blocks showing.
        val max = AdConfigHolder.config?.maxPlayCount ?: 100
        return max <= AdState.sameCount
    }

    fun getContext(): ContextWrapper {
        // Prefers the tracked current activity and falls back to the application. The !! throws if
        // neither is available.
        return ActivityLifecycleTracker.currentActivity?.get()
            ?: TheApplication.instance!!
    }


    fun requestOpenAd(
        scene: String,
        listener: FullScreenAdCallback?
    ) {
        var config: ArrayList<AdInfo>? = null
        // Without a config, this triggers initialisation and loads nothing on this call; the other
        // request methods call reload instead. A null openConfigs also leaves config null, so
        // nothing loads.
        if (AdConfigHolder.config == null) {
            AdConfigHolder.init(AdConfigHolder.ConfigCallback())
        } else {
            config =
                AdConfigHolder.config?.openConfigs?.mapTo(ArrayList<AdInfo>()) { item ->
                    AdInfo(
                        "Open",
                        item.placementId,
                        item.priority,
                        scene,
                        3300000L,
                        item.adSource,
                        item.adType
                    )
                }
        }

        if (AppConfig.debug)
            Log.i(
                "network_disk",
                "open ad request sdk " + initialized + " config : " + config?.size
            )

        config?.let { requestAdLoad(AdManager.getContext(), it, listener) }
    }


    fun requestPlayEndAd(
        scene: String
    ) {
        var config: ArrayList<AdInfo>? = null
        if (AdConfigHolder.config == null) {
            // When config is missing, the scene event below is still logged, although nothing is
            // requested.
            AdConfigHolder.reload()
        } else {
            config =
                AdConfigHolder.config?.playEndConfigs?.mapTo(ArrayList<AdInfo>()) { item ->
                    AdInfo(
                        "playEnd",
                        item.placementId,
                        item.priority,
                        scene,
                        3300000L,
                        item.adSource,
                        item.adType
                    )
                }
        }
        config?.let { requestAdLoad(getContext(), it, null) }
        if (scene.isNotEmpty()) {
            AnalyticsLogger.logEvent("ad_req_placement_and", hashMapOf("value" to scene))
        }
    }


    fun requestNativePlayAd(
        scene: String,
        listener: PauseAdListener?
    ) {
        var config: ArrayList<AdInfo>? = null
        if (AdConfigHolder.config == null) {
            AdConfigHolder.reload()
        } else {
            config =
                AdConfigHolder.config?.nativePlayConfigs?.mapTo(ArrayList<AdInfo>()) { item ->
                    AdInfo(
                        "nativePlay",
                        item.placementId,
                        item.priority,
                        scene,
                        3300000L,
                        item.adSource,
                        item.adType
                    )
                }
        }
        // The native player slot keeps a target of 1 cached ad and renders with
        // NativePlayRenderer.
        config?.let { loadAdsBatch(getContext(), it, NativePlayRenderer(), 1, listener) }
    }

    /**
     * 批量加载广告（核心方法）
     */
    fun loadAdsBatch(
        context: ContextWrapper, configs: ArrayList<AdInfo>,
        renderer: NativeAdRenderer, size: Int, listener: AdLoadCallback?
    ) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.getActiveNetworkInfo()
        val isConnected = activeNetwork != null && activeNetwork.isAvailable()
        if (!isConnected) {
            if (AppConfig.debug)
                Log.i("network_disk", "无网络不加载广告")
            listener?.onAdFailed(
                AppAdError("无网络不加载广告", -1),
                AdInfo("", "", 0, "", 0L, "", "")
            )
            return
        }
        // 复制到可变列表，避免修改外部集合
        val tempList = ArrayList(configs)
        if (tempList.size > 1) {
            tempList.sortWith(ScenePriorityComparator())
        }
        if (tempList.isEmpty()) {
            return
        }
        val info = tempList[0]
        val pendingList = AdCache.nativeEntries[info.identifier]
        val oldSize = pendingList?.size ?: 0
        val placementId = info.identifier

        var reuseAd: CacheEntry<*>? = null
        var removeCount = 0
        // Pruning happens only when the cache already holds at least size entries. It walks a copy
        // because AdCache.remove changes the live list.
        if (pendingList != null && oldSize >= size) {
            for (item in ArrayList(pendingList)) {
                val cacheItem = item as CacheEntry<*>
                val ad = cacheItem.cache as NativeAdLoader
                // Remembers the last entry still loading, so the listener can be moved to it when
                // no ready ad exists.
                if (ad.loading) {
                    // 仍在加载中的广告，稍后把回调转给它
                    reuseAd = cacheItem
                }
                // Read as (ready and no longer valid) or already shown; both kinds of entry are
                // removed.
                if (ad.isReady() && !cacheItem.isValid() || cacheItem.isShown()) {
                    // 移除过期或已展示的广告
                    removeCount++
                    AdCache.remove(placementId, cacheItem.cache as NativeAdLoader)
                }
            }
        }

        // Example: size 2, three cached entries and one of them shown gives newSize 2. That is
        // enough, so no request is made.
        val newSize = oldSize - removeCount
        if (newSize >= size) {
            if (AppConfig.debug)
                Log.i("network_disk", "" + newSize + " >= 需要缓存的数量 " + size)

            val cacheItem = AdCache.find(placementId)
            // If no entry is found and nothing is loading, the method returns without ever calling
            // the listener.
            if (cacheItem != null) {
                // 已有缓存，直接回调
                listener?.onAdLoaded(
                    cacheItem.cache,
                    info
                )
            } else {
                if (reuseAd != null) {
                    val adListener = (reuseAd.cache as NativeAdLoader).callback
                    if (adListener is NativeAdListener) {
                        adListener.listener = listener
                    }
                }
            }
            return
        }
        //发起加载
        if (AppConfig.debug)
            Log.i("network_disk", "发起广告请求-> " + placementId + " : " + info.scene)

        val sdkListener = NativeAdLoader()
        val adListener: NativeAdListener = NativeAdListener(info)
        adListener.eventValue = info.scene
        adListener.listener = listener
        sdkListener.callback = adListener
        sdkListener.paidListener = adListener

        if (sdkListener.loading) {
            return
        }
        // pendingRequests is the same list object as tempList, so the removeAt below also strips
        // the first config from the loader's remaining list.
        sdkListener.pendingRequests = tempList
        var config: AdInfo? = null
        if (tempList.isNotEmpty()) {
            config = tempList.removeAt(0)
        }
        // 从配置列表取下一个广告开始加载
        if (config != null) {
            // Marked as loading, with timeoutTask posted on the main handler after 600000 ms. It
            // is registered in AdCache with 0L before loadNative, so later calls see the request
            // as in flight.
            sdkListener.loading = true
            sdkListener.mainHandler.postDelayed(sdkListener.timeoutTask, 600000L)
            AdCache.add(config.identifier, sdkListener, 0L)
            sdkListener.loadNative(context, config, renderer)
        }
    }


    fun requestNativeListAd(
        scene: String, listener: AdLoadListener?
    ) {
        var config: ArrayList<AdInfo>? = null
        if (AdConfigHolder.config == null) {
            AdConfigHolder.reload()
        } else {
            config =
                AdConfigHolder.config?.nativeListConfigs?.mapTo(ArrayList<AdInfo>()) { item ->
                    AdInfo(
                        "nativeList",
                        item.placementId,
                        item.priority,
                        scene,
                        3300000L,
                        item.adSource,
                        item.adType
                    )
                }
        }
        // The list slot keeps a target of 2 cached ads, rendered with NativeAdViewProvider. Unlike
        // the play-end and download slots, it logs no scene event.
        config?.let { loadAdsBatch(getContext(), it, NativeAdViewProvider(), 2, listener) }
    }

    fun requestDownloadAd(
        scene: String
    ) {
        var config: ArrayList<AdInfo>? = null
        if (AdConfigHolder.config == null) {
            AdConfigHolder.reload()
        } else {
            config =
                AdConfigHolder.config?.downloadConfigs?.mapTo(ArrayList<AdInfo>()) { item ->
                    AdInfo(
                        "download",
                        item.placementId,
                        item.priority,
                        scene,
                        3300000L,
                        item.adSource,
                        item.adType
                    )
                }
        }
        // Shares requestAdLoad with the open slot, but passes no listener. Callers learn the
        // result only through the cache.
        config?.let { requestAdLoad(getContext(), it, null) }
        if (scene.isNotEmpty()) {
            AnalyticsLogger.logEvent("ad_req_placement_and", hashMapOf("value" to scene))
        }
    }

}
