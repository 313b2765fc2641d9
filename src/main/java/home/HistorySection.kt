/*
 * Holds history views and activity; adapter returns the lazily created historyAdapter.
 */
package home

import android.app.Activity
import app.binding.HistorySectionBinding

class HistorySection(val binding: HistorySectionBinding, val activity: Activity) {
    val historyAdapter by lazy { HistoryStripAdapter() }
    val adapter get() = historyAdapter
}
