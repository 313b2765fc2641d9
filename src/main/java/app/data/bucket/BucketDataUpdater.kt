/*
 * Reads the device's videos, groups them into buckets and publishes both lists into AppConfig.
 * getInstance must run before update to set the context; without it the query is skipped and empty
 * lists are delivered. update posts the grouper's listener to the main thread, and the grouper is
 * built with this object. invoke fills the caches, marks them ready and fires the pending callback
 * once.
 */
package app.data.bucket

import ads.loader.AppConfig
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import app.util3.VideoBucket
import app.util3.VideoBucketGrouper
import app.util3.VideoFileUtils
import app.util3.VideoInfo
import java.io.File

// Stores the received bucket data and notifies the pending callback once
object BucketDataUpdater : (List<*>, List<*>) -> Unit {
    override fun invoke(bucketList: List<*>, data: List<*>) {
        // Copies, so later changes to the passed lists do not reach the cache.
        AppConfig.bucketCache = ArrayList(bucketList as List<VideoBucket>)
        AppConfig.videoCache = ArrayList(data as List<VideoInfo>)
        AppConfig.loading = false
        AppConfig.cacheReady = true
        // The callback runs after the caches and flags are set; clearing it afterwards means each
        // registered callback fires once.
        AppConfig.pendingCallback?.invoke(bucketList as List<VideoBucket>, data as List<VideoInfo>)
        AppConfig.pendingCallback = null
    }

    @SuppressLint("StaticFieldLeak")
    private var context: Context? = null

    fun getInstance(ctx: Context): BucketDataUpdater {
        // The application context is kept, since this object holds it in a static field.
        context = ctx.applicationContext
        return this
    }

    /**
     * Reads the device's videos from MediaStore, groups them by folder and stores both lists on the
     * main thread. A failed or denied query stores empty lists, so waiting loaders still hear back.
     */
    fun update() {
        val grouper = VideoBucketGrouper(this)
        val videos = ArrayList<VideoInfo>()
        try {
            // Videos deleted in the app (delete records) stay hidden, renamed ones show their new name.
            VideoFileUtils.loadRecords()
            val projection = arrayOf(
                MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.WIDTH,
                MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATE_MODIFIED, MediaStore.Video.Media.BUCKET_DISPLAY_NAME
            )
            context?.contentResolver?.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Video.Media.DATE_MODIFIED + " DESC"
            )?.use { c ->
                while (c.moveToNext()) {
                    // Column indices follow the projection order; rows with no path are skipped.
                    val path = c.getString(0) ?: continue
                    if (VideoFileUtils.flagsByPath[path] == true) continue
                    val width = c.getInt(2)
                    val height = c.getInt(3)
                    val info = VideoInfo(
                        c.getString(1) ?: File(path).name,
                        path,
                        if (width > 0 && height > 0) "${width}x$height" else "",
                        c.getLong(4),
                        c.getLong(5),
                        c.getLong(6) * 1000,
                        c.getString(7) ?: File(path).parentFile?.name ?: ""
                    )
                    VideoFileUtils.recordsByPath[path]?.let { info.name = it.newContent }
                    grouper.addVideo(info)
                    videos.add(info)
                }
            }
        } catch (e: Exception) {
            // A failure mid-scan still delivers the videos read before it.
            e.printStackTrace()
        }
        val buckets = ArrayList(grouper.bucketsByName.values)
        Handler(Looper.getMainLooper()).post { grouper.listener(buckets, videos) }
    }
}
