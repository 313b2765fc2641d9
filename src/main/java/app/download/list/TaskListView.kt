package app.download.list

import ui.base.BaseTaskCallback
import app.storage.db.DownloadRecord

/**
 * The list listener receives two record lists. updateTask pushes a single record.
 */
interface TaskListView : BaseTaskCallback {
    fun setListListener(listener: (List<DownloadRecord>, List<DownloadRecord>) -> Unit)

    fun updateTask(task: DownloadRecord)
}
