/*
 * Runs as an RxJava Consumer: each call snapshots the events in AppEventStore into a HashSet and
 * does nothing when there are none. Otherwise it builds an EventUploader for the snapshot and
 * passes the set's string form through NativePlayRenderer.DEFAULT, AesEncryptor and
 * FullScreenAdCallback.DEFAULT on the io scheduler. The result arrives on the main thread in a
 * JsonResultConsumer wrapping that uploader.
 */
package ads.loader

import android.util.Log
import app.analytics.AnalyticsUtils
import app.analytics.AesEncryptor
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import app.analytics.EventUploader
import app.analytics.JsonResultConsumer
import app.listeners.FullScreenAdCallback

object CacheUploader : Consumer<Any> {
    override fun accept(aLong: Any) {
        (aLong as Number).toLong()
        if (AppConfig.debug) {
            Log.i("network_disk", "checkCacheUpload ------------ ")
        }
        val temp = AppEventStore.events
        if (temp.isNotEmpty()) {
            // Copies the events, so the body and the uploader see a fixed set even if the store
            // changes during the upload.
            val temp = HashSet(temp)
            val analytics = AnalyticsUtils.analyticsLazy.value
            val body = temp.toString()
            val uploader = EventUploader(analytics, temp)
            Observable.just("").map(NativePlayRenderer.DEFAULT)
                .map(AesEncryptor<Any, Any>(body))
                .map(FullScreenAdCallback.DEFAULT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(JsonResultConsumer<Any>(uploader))
        }
    }
}
