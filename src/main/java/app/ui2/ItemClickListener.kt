/*
 * Routes a click on a list row to an adapter callback, with kind choosing which BaseListAdapter
 * subclass owner is cast to and which callback receives data. Kinds 0 to 3 cover video, history,
 * vault video and shared-file lists, and any other kind sends a download record to
 * DownloadListAdapter's secondary action. Owner must match kind, or the click throws
 * ClassCastException.
 */
package app.ui2

import android.view.View
import app.history.ui.HistoryAdapter
import app.download.list.DownloadListAdapter
import app.files.FileEntry
import app.privacy.vault.VideoListAdapter as VaultVideoListAdapter
import app.share.feed.VideoItemAdapter
import app.storage.db.DownloadRecord
import app.storage.db.PlayHistory
import app.storage.db.VideoMgrRecord
import app.util3.VideoInfo
import ui.base.BaseListAdapter

class ItemClickListener : View.OnClickListener {
    val position: Int
    val owner: BaseListAdapter<*>
    val data: Any?
    val kind: Int

    constructor(owner: BaseListAdapter<*>, position: Int, data: Any?, kind: Int) {
        this.position = position
        this.owner = owner
        this.data = data
        this.kind = kind
    }

    /**
     * Takes the same fields with data and position swapped in the parameter list; VideoListAdapter
     * uses this form for its more button.
     */
    constructor(owner: BaseListAdapter<*>, data: Any?, position: Int, kind: Int) : this(owner, position, data, kind)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val adapter = owner as VideoListAdapter
                val videoInfo = data as VideoInfo
                adapter.itemClickListener?.invoke(videoInfo, position)
            }
            1 -> {
                val adapter = owner as HistoryAdapter
                val history = data as PlayHistory
                adapter.itemSetter?.setItem(position, history)
            }
            2 -> {
                val adapter = owner as VaultVideoListAdapter
                val video = data as VideoMgrRecord
                adapter.itemSetter?.setItem(position, video)
            }
            3 -> {
                val adapter = owner as VideoItemAdapter
                val fileEntry = data as FileEntry
                // Kind 3 passes the whole item list along with the entry; getItemsCopy() must not
                // return null here, or the !! throws.
                adapter.listener?.onItemAction(fileEntry, adapter.getItemsCopy()!!)
            }
            else -> {
                val adapter = owner as DownloadListAdapter
                val record = data as DownloadRecord
                adapter.listener?.onSecondaryAction(position, record)
            }
        }
    }
}
