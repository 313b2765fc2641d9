/*
 * On an Rx error, gives the callback an empty list so callers still get a result, and logs the
 * message only when AppConfig.debug is set.
 */
package app.history

import android.util.Log
import ads.loader.AppConfig
import app.storage.db.PlayHistory
import io.reactivex.rxjava3.functions.Consumer

class HistoryLoadErrorConsumer(val callback: ((List<PlayHistory>) -> Unit)?) :
    Consumer<Any> {
    override fun accept(throwable: Any) {
        throwable as Throwable
        callback?.invoke(arrayListOf())
        val msg = "获取历史记录 失败 ${throwable.message}"
        if (AppConfig.debug) {
            Log.e("network_disk", msg)
        }
    }
}
