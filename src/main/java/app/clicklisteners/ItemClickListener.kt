/*
 * Sends a row click to the callback of the adapter that owns it. The type picks the adapter: 0 for
 * playlist, 1 for history, 2 for the video list menu, and any other value for share files.
 */
package app.clicklisteners

import android.view.View
import app.files.FileEntry
import app.history.ui.HistoryAdapter
import app.privacy.vault.VideoListAdapter
import app.share.feed.ShareFileAdapter
import app.storage.db.PlayHistory
import app.storage.db.VideoMgrRecord
import ui.base.BaseListAdapter

class ItemClickListener(
    val owner: BaseListAdapter<*>,
    val position: Int,
    val data: Any,
    val type: Int
) : View.OnClickListener {
    /**
     * Video list rows use this constructor, which fixes type 2 and takes data before position.
     */
    constructor(owner: VideoListAdapter, data: VideoMgrRecord, position: Int) : this(
        owner,
        position,
        data,
        2
    ) {
    }

    override fun onClick(v: View) {
        // The casts of owner and data must match type, or the click throws ClassCastException. A
        // null callback makes the click do nothing.
        when (type) {
            0 -> {
                (owner as PlaylistAdapter).itemSetter?.setItem(position, data as VideoItem)
            }

            1 -> {
                (owner as HistoryAdapter).itemSetter?.setItem(position, data as PlayHistory)
            }

            2 -> {
                (owner as VideoListAdapter).onItemMenuClick?.invoke(data as VideoMgrRecord, position)
            }
            else -> {
                (owner as ShareFileAdapter).itemSetter?.setItem(position,data as FileEntry)
            }
        }
    }
}
