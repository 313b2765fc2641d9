/*
 * Forwards a row's delete tap, with its position and item, to the adapter's itemClickListener.
 */
package app.history.ui

import android.view.View
import app.storage.db.PlayHistory

class HistoryItemClickListener(val adapter: HistoryAdapter, val index: Int, val dest: PlayHistory) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.itemClickListener?.invoke(index, dest)
    }
}
