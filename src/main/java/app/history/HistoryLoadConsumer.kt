/*
 * Casts each Rx emission to List<PlayHistory> and hands it to the callback, if one is set.
 */
package app.history

import app.storage.db.PlayHistory
import io.reactivex.rxjava3.functions.Consumer

class HistoryLoadConsumer(val callback: ((List<PlayHistory>) -> Unit)?) :
    Consumer<Any> {
    override fun accept(res: Any) {
        res as List<PlayHistory>
        callback?.invoke(res)
    }
}
