/*
 * Callback that hands a loaded history list to the activity's adapter through setItems with true.
 */
package app.history.ui

import app.storage.db.PlayHistory
import com.tb.local.player.act.history.HistoryActivity

//历史列表加载完毕后刷新界面
class HistoryListUpdater(val activity: HistoryActivity) : (List<PlayHistory>) -> Unit {
    override fun invoke(items: List<PlayHistory>) {

        activity.adapter.setItems(items, true)
    }
}
