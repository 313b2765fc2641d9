/*
 * Handles events for a waiting row: a type-2 event stores 2 as the record's status and rebinds the
 * row, and all other types are ignored.
 */
package app.download.list

import download.ProgressEvent
import app.storage.db.DownloadRecord

/**
 * Refresh waiting item
 */
class StatusHandler(
    val task: DownloadRecord,
    val adapter: DownloadListAdapter,
    val position: Int
) : Function1<ProgressEvent, Unit> {
    override fun invoke(event: ProgressEvent) {
        if (event.type == 2) {
            task.status = event.type
            adapter.notifyItemChanged(position)
        }
    }
}
