/*
 * Shows a SimpleTextDialog with the delete-one-file text and gives it, as the dismiss callback, a
 * DeleteItemAction built from the same panel, record and position.
 */
package app.download.list

import app.dialogs.SimpleTextDialog
import app.storage.db.DownloadRecord
import iplayer.video.mdisk.terabox.com.R

class DeleteOneAction(private val fragment: VideoListPanel, private val data: DownloadRecord, private val position: Int) : (() -> Unit) {

    override fun invoke() {
        SimpleTextDialog(fragment.activity, fragment.activity.getString(R.string.t_delete_one_file)).apply {
            onDismissCallback = DeleteItemAction(fragment, data, position)
            show()
        }
    }
}
