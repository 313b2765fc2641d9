/*
 * When invoked with a record and its row position, it opens the more-options dialog for that
 * record with delete and lock actions attached.
 */
package app.download.list

import app.dialogs.DownloadMoreDialog
import app.storage.db.DownloadRecord

class ShowMoreDialogAction(private val fragment: VideoListPanel) : ((DownloadRecord, Int) -> Unit) {

    override fun invoke(data: DownloadRecord, position: Int) {
        // Every call builds a new dialog on the panel's activity.
        DownloadMoreDialog(fragment.activity, data).apply {
            // Both actions use the position from when the dialog opened. Delete asks for
            // confirmation first; lock removes the row from the list directly.
            onDeleteClick = DeleteOneAction(fragment, data, position)
            onLockClick = RemoveItemAction(fragment, position)
            show()
        }
    }
}
