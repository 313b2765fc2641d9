/*
 * Runs as a no-argument callback that removes one download from everywhere it is held: the
 * presenter's record, the play history for its file, the visible row and the DownloadManager task.
 * It then reports the remaining row count to the panel's listener, so 5 rows before the call
 * report 4. position must still index this record's row when the callback runs.
 */
package app.download.list

import app.storage.db.DownloadRecord
import com.tb.local.player.TheApplication
import download.DownloadManager

/**
 * Deletes an item: removes its database record, drops it from the list and deletes its task.
 */
internal class DeleteItemAction(
    private val owner: VideoListPanel,
    private val item: DownloadRecord,
    private val position: Int
) : Function0<Unit> {

    override fun invoke() {
        val presenter = owner.provider.invoke()
        // Deletes the record through the page's presenter first; when the provider returns null
        // this step is skipped.
        presenter?.deleteRecord(item)

        val localPath = item.localPath
        // Play history is matched by the record's local file path, not by any id.
        deletePlayHistory(localPath)

        // Remove from main adapter
        val mainAdapter = owner.getAdapter()
        // Every later row moves up by one after this removal.
        mainAdapter.removeItem(position)
        mainAdapter.notifyItemRemoved(position)
        // Rebinds the rows after the removed one so their positions stay correct. For example,
        // removing position 2 leaving 5 items rebinds 3 rows (2 to 4).
        mainAdapter.notifyItemRangeChanged(position, mainAdapter.itemCount - position)

        // The task is deleted only after the list is updated.
        DownloadManager.deleteTask(item.fileId, item.url)

        // Notify listener
        owner.listener?.onPosition(owner.getAdapter().itemCount)

        return Unit
    }

    /**
     * Deletes the play history stored for [path], if the database is available.
     */
    private fun deletePlayHistory(path: String) {
        val db = TheApplication.getDatabase()
        db?.secondaryDao()?.deleteByPath(path)
    }
}
