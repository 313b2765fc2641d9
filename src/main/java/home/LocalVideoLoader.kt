/*
 * Answers home's video and bucket requests from the process-wide caches in AppConfig. Each request
 * stores its callback and calls loadData. loadData delivers at once when the cache is ready.
 * Otherwise it parks a combined callback in AppConfig and starts at most one BucketDataUpdater
 * thread. removeVideo edits both caches directly.
 */
package home

import ads.loader.AppConfig
import android.app.Activity
import android.content.Context
import app.data.bucket.BucketDataUpdater
import app.util3.VideoBucket
import app.util3.VideoInfo

internal class LocalVideoLoader(activity: Activity) : DataSource {
    /**
     * Kept as a plain Context; only loadData reads it, to reach BucketDataUpdater.
     */
    private val context: Context = activity
    private var onVideosLoaded: ((List<VideoInfo>) -> Unit)? = null
    private var onBucketsLoaded: ((List<VideoBucket>) -> Unit)? = null

    override fun loadVideos(callback: (List<VideoInfo>) -> Unit) {
        // A second call before delivery replaces the stored callback, so the earlier caller never
        // hears back.
        onVideosLoaded = callback
        loadData()
    }

    override fun loadBuckets(callback: (List<VideoBucket>) -> Unit) {
        onBucketsLoaded = callback
        loadData()
    }

    override fun removeVideo(info: VideoInfo) {
        AppConfig.videoCache?.remove(info)
        // Only the first bucket whose name equals info.cover loses the video.
        AppConfig.bucketCache?.let { buckets ->
            buckets.firstOrNull { it.name == info.cover }?.videos?.remove(info)
        }
    }

    /**
     * Suppose loadVideos and then loadBuckets both run before the cache is ready. The second
     * parked callback replaces the first, but it still answers both stored callbacks in a single
     * delivery.
     */
    private fun loadData() {
        val ctx = context
        // Both stored callbacks fire together and are then cleared, so each request is answered at
        // most once.
        val callback: (List<VideoBucket>, List<VideoInfo>) -> Unit = { buckets, videos ->
            onVideosLoaded?.invoke(videos)
            onBucketsLoaded?.invoke(buckets)
            onVideosLoaded = null
            onBucketsLoaded = null
        }
        
        // When the cache is ready, delivery happens on the caller's thread, before loadVideos or
        // loadBuckets returns.
        if (AppConfig.cacheReady) {
            // Null caches are delivered as empty lists once the cache is ready.
            callback(AppConfig.bucketCache ?: ArrayList(), 
                    AppConfig.videoCache ?: ArrayList())
        } else {
            // AppConfig keeps one pending callback, so another loader waiting here overwrites this
            // one.
            AppConfig.pendingCallback = callback
            // The loading flag keeps a second update thread from starting while one is underway.
            if (!AppConfig.loading) {
                AppConfig.loading = true
                Thread(BucketDataUpdater.getInstance(ctx)::update).start()
            }
        }
    }
}
