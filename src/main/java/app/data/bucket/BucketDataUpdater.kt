package app.data.bucket

import ads.loader.AppConfig

// Stores the received bucket data and notifies the pending callback once
object BucketDataUpdater : (List<*>, List<*>) -> Unit {
    override fun invoke(bucketList: List<*>, data: List<*>) {
        // The lists are copied, so later changes by the caller don't alter the stored config.
        AppConfig.bucketList = ArrayList(bucketList)
        AppConfig.bucketData = ArrayList(data)
        AppConfig.isLoadingBuckets = false
        AppConfig.isBucketsLoaded = true
        AppConfig.onBucketsLoaded?.invoke(bucketList, data)
        // Cleared after invoking, so a registered callback fires only once.
        AppConfig.onBucketsLoaded = null
    }
}
