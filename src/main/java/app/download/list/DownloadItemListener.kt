/*
 * Handles the two actions on a download row. The primary action asks for confirmation in a dialog
 * before removing the task. The secondary action pauses or resumes the task depending on its
 * status code. Both change state through DownloadManager and tell the page's adapter which rows to
 * redraw.
 */
package app.download.list

import app.dialogs.SimpleTextDialog
import download.DownloadManager
import app.storage.db.DownloadRecord
import app.util3.AnalyticsLogger
import app.util3.ToastHelper
import app.util3.isNetworkAvailable
import iplayer.video.mdisk.terabox.com.R

class DownloadItemListener(
    val owner: DownloadPageController
) : ItemActionCallback {

    override fun onPrimaryAction(position: Int, record: DownloadRecord) {
        val activity = owner.activity
        val text = activity.getString(R.string.t_delete_one_task)

        val dialog = SimpleTextDialog(activity, text)
        // All removal runs from the dialog's dismiss callback. The range change redraws the rows
        // that shift up: removing row 2 of 6 leaves itemCount 5, so rows 2 to 4 (5 - 2 = 3 rows)
        // are redrawn.
        dialog.onDismissCallback = {
            owner.adapter.removeItem(position)
            DownloadManager.removeItem(record.fileId)
            owner.adapter.notifyItemRemoved(position)
            owner.adapter.notifyItemRangeChanged(position, owner.adapter.itemCount - position)
            owner.updateSelectAll(owner.adapter.hasActiveTasks())
            owner.listener?.onPosition(owner.adapter.itemCount)

            AnalyticsLogger.logEvent("downloadpage_delate_and", null)
        }
        dialog.show()
    }

    override fun onSecondaryAction(position: Int, record: DownloadRecord) {
        val task = record

        // Statuses 0 and 2 become 3 and the task pauses. Statuses 3 and 4 become 2 and the task
        // restarts, but only when a network is available; otherwise a toast shows and the status
        // stays. Any other status does nothing, and only a retry from 4 is logged.
        when (task.status) {
            0 -> {
                task.status = 3
                DownloadManager.pauseItem(task.fileId)
                owner.adapter.notifyItemChanged(position)
            }
            2 -> {
                task.status = 3
                DownloadManager.pauseItem(task.fileId)
                owner.adapter.notifyItemChanged(position)
            }
            3 -> {
                if (owner.activity.isNetworkAvailable()) {
                    task.status = 2
                    DownloadManager.restartItem(task)
                    owner.adapter.notifyItemChanged(position)

                } else {
                    ToastHelper.showToast(R.string.t_download_no_network, false)
                }
            }
            4 -> {
                if (owner.activity.isNetworkAvailable()) {
                    task.status = 2
                    DownloadManager.restartItem(task)
                    owner.adapter.notifyItemChanged(position)
                    AnalyticsLogger.logEvent("download_retry_click_and", null)
                } else {
                    ToastHelper.showToast(R.string.t_download_no_network, false)
                }
            }
        }
    }
}
