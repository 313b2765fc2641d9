package app.history

import android.util.Log
import ads.loader.AppConfig
import app.storage.db.PlayHistory
import hb.b_2

class HistoryLoadErrorConsumer<T>(val callback: ((List<PlayHistory>) -> Unit)?) :
    b_2 {
    override fun accept(throwable: Any?) {
        throwable as Throwable
        // Callers still get an empty list on failure, so the callback always receives a result.
        callback?.invoke(arrayListOf())
        val msg = "获取历史记录 失败 ${throwable.message}"
        if (AppConfig.isDebug) {
            Log.e("network_disk", msg)
        }
    }
}
