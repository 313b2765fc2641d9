/*
 * Model contract: registers a listener that receives two record lists, and accepts one-record
 * updates.
 */
package app.download.list

import ui.base.MvpModel
import app.storage.db.DownloadRecord

interface TaskListView : MvpModel {
    fun setListListener(listener: (List<DownloadRecord>, List<DownloadRecord>) -> Unit)

    fun updateTask(task: DownloadRecord)
}
