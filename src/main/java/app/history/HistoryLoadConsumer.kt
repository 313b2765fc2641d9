package app.history

import app.storage.db.PlayHistory
import hb.b_2

class HistoryLoadConsumer<T>(val callback: ((List<PlayHistory>) -> Unit)?) :
    b_2 {
    override fun accept(res: Any?) {
        // Unchecked cast; with a null callback the loaded list is dropped.
        res as List<PlayHistory>
        callback?.invoke(res)
    }
}
