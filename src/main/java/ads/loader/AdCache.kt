/*
 * Keeps loaded ads in memory by slot key, in two separate maps. The first holds at most one
 * full-screen entry per key, and each put replaces it. The second holds any number of native
 * entries per key, appended in load order. Callers store an entry with its expiry, look it up,
 * mark native entries as shown and remove them. Nothing here expires entries on its own.
 */
package ads.loader

import app.ads.interstitial.InterstitialAdManager
import app.nativead.NativeAdLoader

/** A cached ad with the time it expires at (0 while it is still loading) and whether it was shown. */
class CacheEntry<T>(val cache: T, var expiry: Long) {
    var shown = false

    /**
     * An expiry of 0, or any time already passed, makes the entry invalid.
     */
    fun isValid() = System.currentTimeMillis() < expiry

    fun isShown() = shown
}

/**
 * Loaded ads by slot name ("Open", "playEnd", "download", "nativePlay", "nativeList"): one full-screen
 * ad per slot, a list of native loaders per slot.
 */
object AdCache {
    @JvmField
    val entries = HashMap<String?, CacheEntry<InterstitialAdManager>>()

    @JvmField
    val nativeEntries = HashMap<String?, ArrayList<CacheEntry<NativeAdLoader>>>()

    operator fun get(key: String?): CacheEntry<InterstitialAdManager>? = entries[key]

    fun put(key: String?, ad: InterstitialAdManager, expiry: Long) {
        entries[key] = CacheEntry(ad, expiry)
    }

    /** Drops the full-screen ad of the slot once it has been shown. */
    fun consume(key: String?) {
        entries.remove(key)
    }

    fun remove(key: String?) {
        entries.remove(key)
    }

    /** The first loaded, unexpired and not yet shown native ad of the slot. */
    fun find(key: String?): CacheEntry<NativeAdLoader>? =
        nativeEntries[key]?.firstOrNull { it.isValid() && !it.shown && it.cache.isReady() }

    fun add(key: String?, loader: NativeAdLoader, expiry: Long) {
        nativeEntries.getOrPut(key) { ArrayList() }.add(CacheEntry(loader, expiry))
    }

    fun onShown(key: String?, loader: NativeAdLoader) {
        // Matches by identity, so only the entry holding this exact loader is marked.
        nativeEntries[key]?.firstOrNull { it.cache === loader }?.shown = true
    }

    fun remove(key: String?, loader: NativeAdLoader) {
        nativeEntries[key]?.removeAll { it.cache === loader }
    }
}
