/*
 * Sends a row click to the adapter that made it, chosen by kind. Kind 0 gives a DownloadRecord to
 * VideoItemAdapter's onItemClick, and 1 gives a PlayHistory to HistoryAdapter's itemSetter. Any
 * other value gives a VideoInfo to MainListAdapter's onItemClick.
 */
package app.download.list

import android.view.View
import app.storage.db.DownloadRecord
import app.storage.db.PlayHistory
import app.util3.VideoInfo
import app.history.ui.HistoryAdapter
import home.MainListAdapter
import ui.base.BaseListAdapter

class DownloadClickHandler : View.OnClickListener {

    private val owner: BaseListAdapter<*>
    private val data: Any
    private val position: Int
    private val kind: Int

    constructor(owner: BaseListAdapter<*>, data: Any, position: Int, kind: Int) {
        this.owner = owner
        this.data = data
        this.position = position
        this.kind = kind
    }

    /**
     * Shortcut for history rows: kind is fixed to 1, and position comes before data, unlike in the
     * general constructor.
     */
    constructor(owner: HistoryAdapter, position: Int, data: PlayHistory) {
        this.owner = owner
        this.data = data
        this.position = position
        this.kind = 1
    }

    override fun onClick(v: View) {
        when(kind) {
            0 -> {
                val owner = owner as VideoItemAdapter
                owner.onItemClick?.invoke(data as DownloadRecord, position)
            }
            1 -> {
                val owner = owner as HistoryAdapter
                owner.itemSetter?.setItem(position, data as PlayHistory)
            }
            else -> {
                val owner = owner as MainListAdapter
                owner.onItemClick?.invoke(data as VideoInfo, position)
            }
        }
    }
}
