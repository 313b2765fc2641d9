/*
 * Shows the history section and passes it the list when the list has entries, and hides it with
 * GONE when the list is empty. The expose event is logged only when the section becomes visible,
 * not on later non-empty updates.
 */
package home

import android.view.View
import app.storage.db.PlayHistory
import app.util3.AnalyticsLogger

class HistoryListConsumer(private val section: HistorySection) : (List<PlayHistory>) -> Unit {
    override fun invoke(list: List<PlayHistory>) {
        if (list.isNotEmpty()) {
            section.run {
                if (binding.root.visibility != View.VISIBLE) {
                    AnalyticsLogger.logEvent("history_expose_and", null)
                }
                binding.root.visibility = View.VISIBLE
                historyAdapter.setItems(list, true)
            }
        } else {
            section.binding.root.visibility = View.GONE
        }
    }
}
